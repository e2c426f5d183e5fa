package ka;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Shrunk name of androidx.room.util.CursorUtil; its members hand on to the real ones. */
public final class d_2 {
    private d_2() {
    }

    public static int h(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
