/*
 * Room calls createQuery and bind on a subclass, and both pass on: c() supplies the SQL and e()
 * binds one item to the statement wrapped in y2.f_2.
 */
package u2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Shrunk name of androidx.room.EntityDeletionOrUpdateAdapter; its members hand on to the real ones. */
public abstract class f_2 extends EntityDeletionOrUpdateAdapter<Object> {

    public f_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(y2.f_2 statement, Object item);

    @Override
    protected String createQuery() {
        return c();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object item) {
        e(new y2.f_2(statement), item);
    }

    /**
     * Returns Room's count of rows the statement changed for this one item.
     */
    public int f(Object item) {
        return handle(item);
    }
}
