package l2

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

/** The shrunk name the files use for androidx.loader's CursorLoader (no selection arguments, no order). */
class b_2(context: Context, uri: Uri, projection: Array<String>?, selection: String?) :
    CursorLoader(context, uri, projection, selection, null, null), c_2<Cursor> {
    override val loader: Loader<Cursor> get() = this
}
