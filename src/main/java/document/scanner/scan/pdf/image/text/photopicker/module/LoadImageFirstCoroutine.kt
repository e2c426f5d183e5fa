/*
 * Runs bucket loading on the IO dispatcher inside the caller's scope and waits for it. It then
 * calls done and destroys loader 2, so done runs only after the grouped data is in PickerSet.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import android.database.Cursor
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun LoadImageFirstCoroutine(
    coroutineScope: CoroutineScope,
    done: (() -> Unit)?,
    activity: FragmentActivity,
    data: Cursor?,
) {
    val deferred = coroutineScope.async(Dispatchers.IO + PickerSet.handler) {
        LoadBucketsCoroutine(data)
    }
    deferred.await()
    done?.invoke()
    LoaderManager.getInstance(activity).destroyLoader(2)
}
