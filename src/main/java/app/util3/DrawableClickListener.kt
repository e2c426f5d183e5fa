/*
 * Turns touches on an EditText's right-hand drawable area into a callback. Touches with x at or
 * past width minus totalPaddingRight are consumed; for width 300 and padding 60, that means x ≥
 * 240. onClicked fires only on ACTION_UP and receives editText.
 */
package app.util3

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import document.scanner.scan.pdf.image.text.customViews.FolderNameEditText

class DrawableClickListener(
    val editText: FolderNameEditText,
    val onClicked: (EditText) -> Unit
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v is EditText) {
            v.apply {
                // Touch lands on the right compound drawable
                if (event!!.x >= (this.width - this.totalPaddingRight)) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        onClicked(editText)
                    }
                    return true
                }
            }
        }
        return false
    }
}
