package app.pdf.share

import android.os.Handler
import android.view.View
import document.scanner.pdf.reader.module.PDFView

// Runs the action and disables the view for delayMillis to block repeated clicks.
class DelayedClickListener(
    private val delayMillis: Long,
    view: PDFView,
    private val action: () -> Unit
) :
    View.OnClickListener {
    private val view: View = view

    override fun onClick(v: View?) {
        action()
        view.isEnabled = false
        // Handler() binds to the calling thread's looper, so the view is re-enabled on the UI
        // thread.
        Handler().postDelayed({ view.isEnabled = true }, delayMillis)
    }
}
