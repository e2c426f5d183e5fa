/*
 * Shows a PDF page by page. onCreate opens a descriptor and a PdfRenderer for the URI, or gives up
 * with a reading-error toast; otherwise it gives the pager an adapter whose renderer draws each
 * page into a new bitmap when the pager asks for it. The menu, built in code, offers going to a
 * page and importing every page as a new document on the IO dispatcher. onDestroy closes any open
 * page, then the renderer, and cancels the screen's coroutines.
 */
package document.scanner.scan.pdf.image.text.pdfModule

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callbacks.ExportDialogListener
import app.dialogs.ProgressDialogHelper
import app.importer.DismissOnClickListener
import app.importer.GotoPageClickListener
import app.importer.PageRenderer
import app.importer.importPdfCoroutine
import app.listeners.PermissionActivity
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * Pages of the PDF in the intent's data (or "path" extra), one per pager page, drawn by the
 * framework's PdfRenderer; its menu goes to a page and imports all pages as a new document.
 */
class PDFViewActivity : PermissionActivity(), CoroutineScope, ExportDialogListener {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    val analyticsTag = "PDFViewActivity"
    /** The export format (ExportAsDialog.exportFormat) that shares the pages as images. */
    val shareImagesOption = 101
    var pdfUri: Uri? = null
        private set
    var pdfRenderer: PdfRenderer? = null
    var currentPage: PdfRenderer.Page? = null
    /** The page images written for a share or an import: (path, time stamp). */
    val imageItems: MutableList<Pair<String, Long>> = ArrayList()
    val bitmaps: MutableList<Bitmap> = ArrayList()
    var loaded = false
    val progressHolder = ProgressDialogHelper
    lateinit var pdfviewfpager: ViewPager
        private set
    var pagerAdapter: PagerAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)
        pdfviewfpager = findViewById(R.id.pdfviewfpager)
        // A data URI wins over the "path" extra.
        pdfUri = intent.data ?: intent.getStringExtra("path")?.let { Uri.parse(it) }
        // A failure to open or parse becomes null here, so every such case takes the same exit
        // below.
        val descriptor = pdfUri?.let { runCatching { contentResolver.openFileDescriptor(it, "r") }.getOrNull() }
        val renderer = descriptor?.let { runCatching { PdfRenderer(it) }.getOrNull() }
        if (renderer == null) {
            // The descriptor is closed only if it was opened; the screen then reports the reading
            // error and finishes without a pager.
            runCatching { descriptor?.close() }
            progressHolder.dismissProgress()
            DocumentHelper.showToast(this, getString(R.string.file_reading_error))
            finish()
            return
        }
        pdfRenderer = renderer
        loaded = true
        pagerAdapter = PagesAdapter(object : PageRenderer {
            override fun renderPage(index: Int): Bitmap {
                // PdfRenderer allows one open page at a time, so a page left open is closed before
                // openPage.
                currentPage?.close()
                val page = renderer.openPage(index)
                currentPage = page
                // Page width and height are in points, so an A4 page of 595 by 842 gives a bitmap
                // of 595 × 842 × 4 = 2,003,960 bytes.
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                // render draws over the bitmap's existing pixels, so white is filled first for
                // pages with no background of their own.
                bitmap.eraseColor(Color.WHITE)
                // A null clip and a null transform scale the whole page to fill the bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                // The page is closed at once, so currentPage is null between renders and onDestroy
                // only finds a page open if a render was cut short.
                page.close()
                currentPage = null
                return bitmap
            }
        }, renderer.pageCount)
        pdfviewfpager.adapter = pagerAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Order values 0 and 1 put going to a page before importing.
        menu.add(0, R.id.itemGotoPage, 0, R.string.enter_page)
        menu.add(0, R.id.itemImportDoc, 1, R.string.import_pdf)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemGotoPage -> {
                // The field takes numbers only; GotoPageClickListener gets both the field and this
                // screen.
                val input = EditText(this)
                input.inputType = InputType.TYPE_CLASS_NUMBER
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.enter_page))
                    .setView(input)
                    .setPositiveButton(getString(R.string.ok), GotoPageClickListener(input, this))
                    .setNegativeButton(getString(R.string.cancel), DismissOnClickListener())
                    .show()
            }
            R.id.itemImportDoc -> {
                // The dialog goes up on the main thread before the import starts on IO.
                ProgressDialogHelper.showProgress(this, getString(R.string.loading_and_creating_page))
                launch(Dispatchers.IO) { importPdfCoroutine(this, this@PDFViewActivity) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        runCatching { currentPage?.close() }
        runCatching { pdfRenderer?.close() }
        cancel()
        super.onDestroy()
    }

    /** One ImageView a page, drawn when the pager asks for it. */
    private class PagesAdapter(private val renderer: PageRenderer, private val pages: Int) : PagerAdapter() {
        override fun getCount() = pages
        /**
         * instantiateItem returns the view itself as the page's key, so identity decides the
         * match.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(container.context)
            // Each page is rendered synchronously on the main thread as the pager creates it.
            view.setImageBitmap(renderer.renderPage(position))
            container.addView(view)
            return view
        }
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        /**
         * POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which renders them
         * again.
         */
        override fun getItemPosition(item: Any) = POSITION_NONE
    }

    companion object {
        @JvmField
        var staticValue: Int = 0

        /** A new image file for a page, in the app's cache. */
        @JvmStatic
        fun createImageFile(activity: Activity): File =
            File.createTempFile(SimpleDateFormat("ssmmhhddMM").format(Date()), ".png", activity.cacheDir)

        @JvmStatic
        fun showOptionMenu(activity: PDFViewActivity) = activity.openOptionsMenu()
    }
}
