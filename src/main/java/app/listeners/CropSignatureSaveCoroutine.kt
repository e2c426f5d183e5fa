/*
 * Saves the cropped signature. It shows the progress bar and, on Dispatchers.IO, crops
 * iv_crop_signature, rotates the crop by rotate_image's angle and stores it in the holder's
 * signatureData. On success it returns -1 (Activity.RESULT_OK) and finishes. A null crop sets
 * success to false and shows a toast instead.
 */
package app.listeners

import android.content.Intent
import android.view.View
import app.files.AppHelper
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity
import toast.ToastHelper
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend inline fun CoroutineScope.CropSignatureSaveCoroutine(
    activity: CropSignatureModifyActivity,
    success: BooleanRef
) {
    activity.pgBar.visibility = View.VISIBLE
    async(Dispatchers.IO) {
        if (activity.iv_crop_signature.crop() != null) {
            val holder = (activity.holder).value
            val cardView = activity.iv_crop_signature.crop()
            holder.signatureData.setSignatureImageView(
                AppHelper.rotateBitmap(
                    cardView!!, activity.rotate_image.angle.toFloat()
                )
            )
        } else {
            success.element = false
        }
    }.await()
    // success is compared with false rather than read as true, so only an explicit failure from
    // the IO block leads to the toast.
    if (success.element != false) {
        activity.setResult(-1, Intent())
        activity.pgBar.visibility = View.GONE
        if (!activity.isFinishing) {
            activity.finish()
        }
    } else {
        ToastHelper.showToast(activity, "Please Wait")
    }
}
