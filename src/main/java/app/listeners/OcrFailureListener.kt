/*
 * Handles a failed text-recognition task on the OCR screen by logging it, dismissing the progress
 * indicator, then showing either a short toast or the OCR failed dialog. The toast is chosen only
 * when the device has no network and the language status is not "online" (compared ignoring case);
 * every other case gets the dialog. The status is read from the ObjectRef at failure time, so it
 * reflects the latest value its owner set.
 */
package app.listeners

import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.widget.Toast
import app.dialogs.OcrFailedDialog
import app.util3.AppUtils
import app.util3.DocumentHelper
import com.google.android.gms.tasks.OnFailureListener
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity
import app.helpers.ActivityHelper
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * OnFailureListener for text recognition failures in [ProcessOcrActivity].
 * Shows a toast when the device is offline and the language status isn't "online",
 * otherwise shows the OCR failed dialog.
 */
class OcrFailureListener(
    private val activity: ProcessOcrActivity,
    private val langStatus: ObjectRef<String>
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        AnalyticsLogger.tag("PrcssOcrActvty_Event").event("Text recognition failed")
        DocumentHelper.dismissProgress(activity)

        // No internet and the language status isn't "online".
        if (!AppUtils.hasNetworkConnection(activity) && !langStatus.element.equals("online", ignoreCase = true)) {
            Toast.makeText(activity, activity.getString(R.string.internet_required_for_this_language), Toast.LENGTH_SHORT).show()
        } else {
            // Show the generic OCR error dialog.
            val fragmentManager = activity.supportFragmentManager
            // Any existing dialog with this tag is removed in its own committed transaction first,
            // so repeated failures do not stack copies.
            val fragmentTransaction = fragmentManager.beginTransaction()
            val prev = fragmentManager.findFragmentByTag("OcrFailedDialogue")
            if (prev != null) {
                fragmentTransaction.remove(prev)
            }
            fragmentTransaction.commit()
            val bundle = Bundle()
            val newInstance = OcrFailedDialog()
            newInstance.arguments = bundle
            // If the activity is not active, no dialog appears, but the views below are still
            // reset.
            if (activity.isActive && activity.applicationContext != null) {
                ActivityHelper.prepareForDialog()
                newInstance.show(fragmentManager, "OcrFailedDialogue")
            }
        }
        // This step runs after both branches.
        activity.stopRecognition()
        val textView = activity.statusTextView
        textView?.setText(activity.getString(R.string.sorry_text_recognation_failed))
        val textView2 = activity.countTextView
        // The counter is reset to "0/0" because no pages were recognized.
        textView2?.setText("0/0")
        AnalyticsLogger.tag("failed_text").log(e.toString())
    }
}
