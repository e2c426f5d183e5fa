/*
 * Carries a deferred callback whose integer index means a capture sequence id, a profile-installer
 * result code or a spinner position, depending on kind. For kind 2 and above, run() restyles the
 * spinner's first child and stores the chosen language on the OCR activity.
 */
package app.runnables

import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.profileinstaller.ProfileInstaller

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.OCRActivity

class LanguageSpinnerRunnable(
    val index: Int,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {

    /**
     * Puts the result code into index, the callback into first and the exception into second, and
     * fixes kind at 1 so that run() reports the result to the callback.
     */
    constructor(
        receiver: ProfileInstaller.DiagnosticsCallback,
        resultCode: Int,
        e: PackageManager.NameNotFoundException
    ) : this(resultCode, receiver, e, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as CaptureSessionCallbacks.CaptureCallbackWrapper
                val session = second as CameraCaptureSession
                wrapper.callback.onCaptureSequenceAborted(session, index)
            }
            1 -> (first as ProfileInstaller.DiagnosticsCallback).onResultReceived(index, second)
            else -> {
                val spinner = first as AdapterView<*>?
                val activity = second as OCRActivity
                // The first child is expected to be a RelativeLayout with the text at position 0,
                // the drop-down icon at position 1 and, at position 2, a view that gets hidden.
                val item = spinner?.getChildAt(0) as RelativeLayout
                val ocrImg = item.getChildAt(0) as TextView
                ocrImg.setTextColor(activity.resources.getColor(R.color.colorAccent))
                val remImg = item.getChildAt(2) as View
                remImg.visibility = View.GONE
                val downImg = item.getChildAt(1) as ImageView
                downImg.setImageResource(R.drawable.drop_down)
                // A padding error is only logged, so the language below is still stored.
                try {
                    (spinner!!.getChildAt(0) as RelativeLayout)
                        .setPadding(
                            activity.resources.getDimension(R.dimen._13sdp).toInt(), 0,
                            activity.resources.getDimension(R.dimen._3sdp).toInt(), 0
                        )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val language = activity.spinnerAdapter.languages[index]
                // If the adapter holds null at index, code.toString() yields the text "null".
                activity.selectedLanguageCode = language?.code.toString()
                activity.selectedLanguage = language
            }
        }
    }
}
