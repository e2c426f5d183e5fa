/*
 * Loader callbacks that query bucket name, path and id from PickerSet.cursorUri. When the query
 * finishes, they hand the cursor to LoadImageFirstCoroutine, launched on the main dispatcher. That
 * function groups the rows on the IO dispatcher and then calls onDone.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore.Images.Media
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CursorLoaderCallbacks(
    private val activity: FragmentActivity,
    private val onDone: (() -> Unit)?,
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(i: Int, args: Bundle?): Loader<Cursor> {
        // These three columns are the only ones BucketGroupingAction reads from each row.
        val projection = arrayOf(Media.BUCKET_DISPLAY_NAME, Media.DATA, Media._ID)
        return CursorLoader(activity.applicationContext, PickerSet.cursorUri, projection, null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Cleared before grouping starts, since every grouped row appends to this list again.
        PickerSet.list.clear()
        GlobalScope.launch(Dispatchers.Main + PickerSet.handler) {
            LoadImageFirstCoroutine(this, onDone, activity, data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
