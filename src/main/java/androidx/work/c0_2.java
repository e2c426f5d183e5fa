package androidx.work;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Shrunk name of an R8-merged static class; the members here stand for androidx.room.util.DBUtil
 * and hand on to it.
 */
public final class c0_2 {
    private c0_2() {
    }

    public static Cursor s(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static void k(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * The filters screen's list filters, each a named FilterGroup with the name it is shown under
     * (the merged class's filter-pack member).
     */
    public static java.util.ArrayList<android.util.Pair<imagefilter.FilterGroup, String>> n(android.content.Context context) {
        java.util.ArrayList<android.util.Pair<imagefilter.FilterGroup, String>> list = new java.util.ArrayList<>();
        list.add(pack("Sepia", new float[]{.393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0}));
        list.add(pack("Warm", new float[]{1.1f, 0, 0, 10, 0, 1.05f, 0, 5, 0, 0, .85f, -10}));
        list.add(pack("Cool", new float[]{.85f, 0, 0, -10, 0, 1, 0, 0, 0, 0, 1.15f, 15}));
        list.add(pack("Vivid", saturation(1.6f)));
        list.add(pack("Fade", new float[]{.8f, 0, 0, 40, 0, .8f, 0, 40, 0, 0, .8f, 40}));
        list.add(pack("Mono", saturation(0f)));
        return list;
    }

    private static android.util.Pair<imagefilter.FilterGroup, String> pack(String name, float[] matrix) {
        imagefilter.FilterGroup group = new imagefilter.FilterGroup(name);
        group.addFilter(new imagefilter.ColorMatrixFilter(matrix));
        return new android.util.Pair<>(group, name);
    }

    private static float[] saturation(float s) {
        float r = .299f * (1 - s), g = .587f * (1 - s), b = .114f * (1 - s);
        return new float[]{r + s, g, b, 0, r, g + s, b, 0, r, g, b + s, 0};
    }
}
