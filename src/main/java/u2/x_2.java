package u2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import y2.f_2;

/** Shrunk name of androidx.room.SharedSQLiteStatement; its members hand on to the real ones. */
public abstract class x_2 extends SharedSQLiteStatement {

    public x_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void d(f_2 statement) {
        release(statement.statement);
    }
}
