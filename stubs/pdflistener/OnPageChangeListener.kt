// Stands for a PDF viewer library callback (not served): page shown.
package pdflistener

interface OnPageChangeListener {
    fun onPageChanged(currentPage: Int)
}
