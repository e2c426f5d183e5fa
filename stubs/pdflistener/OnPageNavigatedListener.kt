// Stands for a PDF viewer library callback (not served): jump done.
package pdflistener

interface OnPageNavigatedListener {
    fun onPageNavigated()
}
