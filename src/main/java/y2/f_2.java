package y2;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Shrunk name of androidx.sqlite.db.SupportSQLiteStatement: a thin wrapper whose members hand on
 * to the real statement.
 */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void o0(int index, long value) {
        statement.bindLong(index, value);
    }

    public void D0(int index) {
        statement.bindNull(index);
    }

    public void d0(int index, String value) {
        statement.bindString(index, value);
    }

    public long V() {
        return statement.executeInsert();
    }

    public int x() {
        return statement.executeUpdateDelete();
    }
}
