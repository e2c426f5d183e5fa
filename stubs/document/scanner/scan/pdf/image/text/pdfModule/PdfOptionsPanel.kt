// Stands for a view library's internal (an options arrow in ActionClickListener's last branch) that no project code creates.
package document.scanner.scan.pdf.image.text.pdfModule

import android.view.View

abstract class PdfOptionsPanel {
    interface OptionsListener {
        fun onOptionClicked(view: View)
    }

    abstract fun getOptionsListener(): OptionsListener?

    companion object {
        private var pdfFlag = false

        fun getPdfFlag(): Boolean = pdfFlag

        fun setPdfFlag(value: Boolean) {
            pdfFlag = value
        }
    }
}
