/*
 * Hides the OCR screen's hideOnKeyboardView while the soft keyboard counts as shown, and shows it
 * again when the keyboard closes. The listener registers itself on the content view in init and
 * compares root height with the visible frame on each layout. Only the first layout or a change of
 * state reaches the view, and the host must be an ActivityKeyboardCallback whose activity is a
 * ProcessOcrActivity.
 */
package app.util3

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.callbacks.ActivityKeyboardCallback
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity

class KeyboardVisibilityListener(
    activity: Activity, var host: ViewKey?
) : ViewTreeObserver.OnGlobalLayoutListener {
    var lastVisible: Boolean? = null
    val contentView: View = (activity.findViewById<View>(android.R.id.content) as ViewGroup)
        .getChildAt(0)
    val density: Float = activity.resources.displayMetrics.density

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val outRect = Rect()
        contentView.getWindowVisibleDisplayFrame(outRect)
        // For example, a root of 2000px, a frame of 1200px and density 2.5 give 320dp.
        val diffDp =
            (contentView.rootView.height - (outRect.bottom - outRect.top)).toFloat() / density
        // The keyboard counts as shown when the visible frame is more than 200dp shorter than the root view
        val visible = diffDp > 200f
        if (host == null || lastVisible != null && visible == lastVisible) return
        lastVisible = visible
        val act =
            (host as ActivityKeyboardCallback).activity as ProcessOcrActivity
        val view = act.hideOnKeyboardView ?: return
        // Hidden while the keyboard is shown, visible otherwise
        view.visibility = if (visible) View.GONE else View.VISIBLE
    }

    interface ViewKey

    companion object {
        val instances = HashMap<ViewKey, KeyboardVisibilityListener>()
    }
}
