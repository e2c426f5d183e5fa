package app.dispatch

import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity

/** UI follow-ups posted by background tasks; kind 4: a document's PDF export wrote no page. */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val activity = target as GroupActivity
                Toast.makeText(activity, activity.getString(R.string.group_no_pages), Toast.LENGTH_SHORT).show()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
