package app.dispatch

import android.view.View
import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

/** UI follow-ups posted by background tasks; kind 4: a document's PDF export wrote no page; 5: a Drive sync failed. */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val activity = target as GroupActivity
                Toast.makeText(activity, activity.getString(R.string.group_no_pages), Toast.LENGTH_SHORT).show()
            }
            5 -> {
                // A sync ended in error: the main screen's strip goes and the error is told.
                val activity = target as MainActivity
                activity.runOnUiThread {
                    activity.cons_scyn.visibility = View.GONE
                    Toast.makeText(activity, activity.getString(R.string.sync_failed), Toast.LENGTH_SHORT).show()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
