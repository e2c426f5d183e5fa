/*
 * Holds one pooled RoomSQLiteQuery. c() takes it from Room's pool, sized for argumentCount, and
 * the bind methods fill its 1-based arguments. Room reads it back through the SupportSQLiteQuery
 * methods, and release() returns it to the pool, after which it must not be used.
 */
package u2;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Shrunk name of androidx.room.RoomSQLiteQuery (final there): a wrapper whose members hand on to
 * the real query.
 */
public final class v_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private v_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /**
     * The arguments come as count then SQL, the reverse of acquire's order.
     */
    public static v_2 c(int argumentCount, String sql) {
        return new v_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void o0(int index, long value) {
        query.bindLong(index, value);
    }

    public void D0(int index) {
        query.bindNull(index);
    }

    public void d0(int index, String value) {
        query.bindString(index, value);
    }

    public void release() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
