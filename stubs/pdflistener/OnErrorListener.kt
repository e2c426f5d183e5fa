// Stands for a PDF viewer library callback (not served): load error.
package pdflistener

interface OnErrorListener {
    fun onError()
}
