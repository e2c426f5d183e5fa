/*
 * Copies the picked images on the IO dispatcher, then either hands the files to the scan session
 * and opens the crop screen, or shows a no-items toast.
 */
package document.scanner.scan.pdf.image.text.activities

import app.dialogs.ProgressDialogHelper
import android.content.Intent
import document.scanner.scan.pdf.image.text.R
import toast.ToastHelper
import app.prefs.ScanSessionHolder
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun pickedImages(
    coroutineScope: CoroutineScope,
    activity: MainActivity,
    images: List<String>,
    results: Ref.ObjectRef<ArrayList<File>>
) {
    try {
        // await suspends until copying ends, so results is complete before its size is checked; a
        // copy failure is rethrown here.
        coroutineScope.async(Dispatchers.IO + activity.exceptionHandler) {
            copyPickedImages(activity, images, results)
        }.await()
    } finally {
        // Runs in finally so the progress dialog closes even when copying throws.
        ProgressDialogHelper.dismissProgress()
    }

    // An empty result, e.g. when zero images were picked, goes to the toast branch.
    if (results.element.size > 0) {
        ScanSessionHolder.ScanSessionInstance.getInstance().setCapturedFiles(results.element)
        activity.startActivityForResult(
            Intent(activity, CropingModifiedActivity::class.java),
            1231
        )
    } else {
        ToastHelper.showToast(activity, activity.getString(R.string.no_item_found))
    }
}
