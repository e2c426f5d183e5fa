/*
 * Keeps the page counter in step with scrolling of the OCR text. It maps the scroll offset to the
 * text line at that height, then maps that line to a page.
 */
package app.listeners

import android.view.ViewTreeObserver
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity

class PageIndicatorScrollListener(private val activity: ProcessOcrActivity) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollY = activity.scrollView!!.scrollY
        val currentLine = activity.ocrTextView!!.layout.getLineForVertical(scrollY)
        // Each page spans linesPerPage lines; find the page holding the first visible line.
        var pageEndLine = 0
        for (i in 1..activity.totalPages) {
            pageEndLine += activity.linesPerPage
            if (currentLine < pageEndLine) {
                activity.currentPage = i
                break
            } else if (i == activity.totalPages) {
                break
            }
        }
        activity.pageIndicatorText!!.text = "${activity.currentPage}/${activity.totalPages}"
    }
}
