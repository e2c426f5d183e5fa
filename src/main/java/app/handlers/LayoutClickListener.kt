package app.handlers

import android.view.View
import app.listeners.ClickHandler

/**
 * The export dialog's PDF row (kind 5): the format becomes PDF (102), the PDF row looks chosen and
 * the image row plain, and the saved PDF quality is shown. ClickHandler does that job as its kind
 * 2.
 */
class LayoutClickListener(val target: Any, val kind: Int) : View.OnClickListener by ClickHandler(target, 2)
