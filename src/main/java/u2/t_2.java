package u2;

import androidx.room.RoomDatabase;

/** Shrunk name of androidx.room.RoomDatabase; its members hand on to the real ones. */
public abstract class t_2 extends RoomDatabase {

    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void n() {
        setTransactionSuccessful();
    }

    public void j() {
        endTransaction();
    }
}
