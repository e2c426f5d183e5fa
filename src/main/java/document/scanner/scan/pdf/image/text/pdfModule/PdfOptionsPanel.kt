package document.scanner.scan.pdf.image.text.pdfModule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.listeners.ActionClickListener

/**
 * The PDF viewer's options arrow: a tap (ActionClickListener's last branch) flips [pdfFlag], whether
 * the options are shown, and tells the options listener.
 */
class PdfOptionsPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    fun interface OptionsListener {
        fun onOptionClicked(view: View)
    }

    private var optionsListener: OptionsListener? = null

    fun getOptionsListener(): OptionsListener? = optionsListener

    fun setOptionsListener(listener: OptionsListener?) {
        optionsListener = listener
        setOnClickListener(ActionClickListener(this, 4))
    }

    companion object {
        private var shown = false

        fun getPdfFlag(): Boolean = shown

        fun setPdfFlag(value: Boolean) {
            shown = value
        }
    }
}
