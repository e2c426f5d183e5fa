// Stands for a PDF viewer library callback (not served): document loaded.
package pdflistener

interface OnLoadCompleteListener {
    fun showTutorials()
}
