/*
 * Confirms an image delete: it logs the event, launches DeleteImageCoroutine2 in the activity's
 * coroutine scope, and dismisses the dialog without waiting for the deletion to finish.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import app.analytics.AnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteImageClickListener(private val activity: EditImageActivity, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsLogger.tag("EditImage_Screen_Events").log("Image_Deleted")
        // Dispatchers.IO is combined with activity.ioDispatcher, so an element of that with a
        // matching key replaces it.
        activity.launch(Dispatchers.IO + activity.ioDispatcher) { app.listeners.DeleteImageCoroutine2(activity).run(this) }
        dialog.dismiss()
    }
}
