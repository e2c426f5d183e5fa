// Stands for the PDF viewer library the reader names (a fork of AndroidPdfViewer; not served):
// a page view that opens a document (with its password), counts its pages, draws the current
// one and moves between pages by swipe or jumpTo. It hands on to PDFBox to open and draw pages.
package document.scanner.pdf.reader.module

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import pdf.fit.FitMode
import pdflink.DefaultLinkHandler
import pdflistener.OnErrorListener
import pdflistener.OnLoadCompleteListener
import pdflistener.OnPageChangeListener
import pdflistener.OnPageNavigatedListener
import pdfsource.UriSource

/**
 * Only the current page is drawn, fitted and centred, unlike AndroidPdfViewer, which lays all
 * pages out in one scrolling strip.
 */
class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var document: PDDocument? = null
    private var pageBitmap: Bitmap? = null
    private var config: Configurator? = null
    private var nightMode = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    @get:JvmName("currentPageIndex")
    var currentPage = 0
        private set

    /** The page shown, from 0 (the reader's OCR action calls it so). */
    fun getCurrentPage(): Int = currentPage
    val pageCount: Int get() = document?.numberOfPages ?: 0

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onSingleTapUp(e: MotionEvent) = performClick()
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            val c = config ?: return false
            if (!c.enableSwipe) return false
            val v = if (c.swipeHorizontal) vx else vy
            jumpTo(if (v < 0) currentPage + 1 else currentPage - 1)
            return true
        }
    })

    inner class Configurator(val source: UriSource) {
        // The link handler, annotation rendering, spacing, auto spacing and page snap are stored
        // but never read by this stub, while AndroidPdfViewer applies them.
        var linkHandler: DefaultLinkHandler? = null
        var enableSwipe = true
        var password: String? = null
        var enableAnnotationRendering = false
        var pageFitPolicy: FitMode = FitMode.WIDTH
        var spacing = 0
        var defaultPage = 0
        var swipeHorizontal = false
        var autoSpacing = false
        var pageSnap = false
        var nightMode = false
        var onLoadCompleteListener: OnLoadCompleteListener? = null
        var onPageChangeListener: OnPageChangeListener? = null
        var onErrorListener: OnErrorListener? = null
        var onPageNavigatedListener: OnPageNavigatedListener? = null

        /** Opens the document; a wrong or missing password or an unreadable file ends in onError. */
        fun load() {
            document?.close()
            document = null
            config = this
            this@PDFView.nightMode = nightMode
            // The document is read and opened on the calling thread here, unlike AndroidPdfViewer,
            // which decodes it in a background task and calls the listeners later.
            val opened = try {
                context.contentResolver.openInputStream(source.uri)!!.use {
                    PDDocument.load(it.readBytes(), password ?: "")
                }
            } catch (e: Exception) {
                null
            }
            if (opened == null) {
                pageBitmap = null
                invalidate()
                onErrorListener?.onError()
                return
            }
            document = opened
            currentPage = defaultPage.coerceIn(0, opened.numberOfPages - 1)
            showPage()
            onLoadCompleteListener?.showTutorials()
        }
    }

    /** Shows the given page (0-based); a page outside the document is refused. */
    fun jumpTo(page: Int) {
        // A page outside the document is ignored here, whereas AndroidPdfViewer's jumpTo clamps it
        // to the nearest valid page.
        if (document == null || page < 0 || page >= pageCount) return
        currentPage = page
        showPage()
        config?.onPageNavigatedListener?.onPageNavigated()
    }

    fun setNightMode(night: Boolean) {
        nightMode = night
        invalidate()
    }

    private fun showPage() {
        pageBitmap = renderPage(document!!, currentPage, 2f)
        invalidate()
        config?.onPageChangeListener?.onPageChanged(currentPage)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val page = pageBitmap ?: return
        if (width == 0 || height == 0) return
        val byWidth = width.toFloat() / page.width
        val byHeight = height.toFloat() / page.height
        val scale = if (config?.pageFitPolicy == FitMode.WIDTH) byWidth
            else if (config?.pageFitPolicy == FitMode.HEIGHT) byHeight else minOf(byWidth, byHeight)
        val w = page.width * scale
        val h = page.height * scale
        val left = (width - w) / 2
        val top = if (h < height) (height - h) / 2 else 0f
        paint.colorFilter = if (nightMode) ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
            -1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))) else null
        canvas.drawBitmap(page, null, RectF(left, top, left + w, top + h), paint)
    }

    override fun onDetachedFromWindow() {
        document?.close()
        document = null
        super.onDetachedFromWindow()
    }

    companion object {
        /** Draws one page of an open document at the given scale (1 = 72 dpi) on white. */
        @JvmStatic
        fun renderPage(document: PDDocument, index: Int, scale: Float): Bitmap {
            val image = PDFRenderer(document).renderImage(index, scale)
            val w = image.width
            val h = image.height
            val pixels = image.getRGB(0, 0, w, h, null, 0, w)
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        }
    }
}
