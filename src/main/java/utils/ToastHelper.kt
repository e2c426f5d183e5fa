package utils

import android.database.Cursor

/** Cursor helper (its callers know it by this name): reads one column of the current row. */
object ToastHelper {
    @JvmStatic
    fun getColumnString(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        return if (index < 0) null else cursor.getString(index)
    }
}
