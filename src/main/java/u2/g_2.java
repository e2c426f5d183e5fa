/*
 * Room builds its insert statement from c() and binds each item through e(), which gets the
 * statement wrapped in y2.f_2. a() and d() let a caller acquire the adapter's shared statement and
 * hand it back, and g() inserts a whole array.
 */
package u2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import y2.f_2;

/** Shrunk name of androidx.room.EntityInsertionAdapter; its members hand on to the real ones. */
public abstract class g_2 extends EntityInsertionAdapter<Object> {

    public g_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(f_2 statement, Object item);

    @Override
    protected String createQuery() {
        return c();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object item) {
        e(new f_2(statement), item);
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    /**
     * Takes a statement from a(); its inner statement goes back to the adapter so it can be used
     * again.
     */
    public void d(f_2 statement) {
        release(statement.statement);
    }

    public void g(Object[] items) {
        insert(items);
    }
}
