// Stands for a PDF viewer library callback (not served): rating request.
package pdflistener

interface OnRatingRequestListener {
    fun requestRatingOrFinish()
}
