/*
 * Recognises the text of one page and shows it for editing, copying, searching, comparing and
 * paging. onCreate binds the views, attaches the listeners, loads the page and calls recognise at
 * once. recognise picks an on-device or cloud recogniser by language code, cuts the page into
 * halves for two columns and passes the results to OcrResultHandler, which shares this activity's
 * builder, only after every column has been read. The recognising flag gates each callback, so
 * stopRecognition, cancelProcessing and onRecognitionFailed make later results or failures no-ops.
 * showResult clears that flag and derives the page count shown in the indicator.
 */
package document.scanner.scan.pdf.image.text.activities

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.callbacks.ActivityKeyboardCallback
import app.dialogs.OcrFailedDialog
import app.listeners.OcrActionClickListener
import app.util3.KeyboardVisibilityListener
import app.listeners.OcrFailureListener
import app.listeners.OcrResultHandler
import app.listeners.OcrSearchHighlighter
import app.listeners.PageIndicatorScrollListener
import app.listeners.PermissionActivity
import app.logging.ToolbarClickListener
import app.listeners.ProcessOcrDismissListener
import app.listeners.ProcessOcrTouchListener
import app.util3.DocumentHelper
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import app.listeners.ClickDispatcher
import app.listeners.NavigationClickListener
import app.listeners.QrSearchClickListener
import com.google.android.material.search.ActionClickListener
import document.scanner.scan.pdf.image.text.R
import holder.BitmapHolder
import kotlin.jvm.internal.Ref

/**
 * Recognises the text of the page passed in ([EXTRA_PATH] or [BitmapHolder]) in one or two columns
 * and the language chosen on [OCRActivity]; shows it to edit, copy, search, page through and compare.
 */
class ProcessOcrActivity : PermissionActivity() {

    /** The one result view; the listeners reach it under four names. */
    var ocrEditText: EditText? = null
    val ocrTextEditor: EditText? get() = ocrEditText
    val resultText: TextView? get() = ocrEditText
    val ocrTextView: TextView? get() = ocrEditText

    /** The page indicator, under three names. */
    var countTextView: TextView? = null
    val pageCountText: TextView? get() = countTextView
    val pageIndicatorText: TextView? get() = countTextView

    /**
     * Visible while recognising and on failure; showResult hides it.
     */
    var statusTextView: TextView? = null
    var searchText: EditText? = null
    val searchInput: EditText? get() = searchText
    lateinit var normalToolbarBar: View
    lateinit var searchToolbarBar: View
    var scrollView: ScrollView? = null
    var resultView: View? = null
    var originalImageView: ImageView? = null
    var editOverlay: View? = null
    var editIcon: ImageView? = null
    var hideOnKeyboardView: View? = null
    var cancelView: View? = null

    /**
     * Set by disableEditText, so the result starts out read-only.
     */
    var isEditFeatureDisabled = false
    var textCopied = false
    /**
     * True only between onResume and onPause.
     */
    var isActive = false
    /**
     * Once true, onBackPressed leaves without the confirmation dialog.
     */
    var exitConfirmed = false
    var totalPages = 0
    /**
     * Lines per indicator page, used by showResult to count pages.
     */
    var linesPerPage = LINES_PER_PAGE
    var currentPage = 0

    private var page: Bitmap? = null
    /**
     * Handed to OcrResultHandler, which builds the result in it; one builder serves the whole
     * activity.
     */
    private val builder = StringBuilder()
    /**
     * True from the start of recognise until a stop, a cancel, a failure or showResult; callbacks
     * arriving while false are dropped.
     */
    private var recognising = false
    /**
     * Kept only so onDestroy can close the recogniser that recognise created.
     */
    private var textRecognizer: FirebaseVisionTextRecognizer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_ocr)
        ocrEditText = findViewById(R.id.etOcrResult)
        countTextView = findViewById(R.id.tvPageCount)
        statusTextView = findViewById(R.id.tvOcrStatus)
        searchText = findViewById(R.id.etOcrSearch)
        normalToolbarBar = findViewById(R.id.normalToolbarBar)
        searchToolbarBar = findViewById(R.id.searchToolbarBar)
        scrollView = findViewById(R.id.ocrScrollView)
        // Same view as scrollView; showResult makes it visible.
        resultView = scrollView
        originalImageView = findViewById(R.id.ivOcrOriginal)
        editOverlay = findViewById(R.id.ocrEditOverlay)
        editIcon = findViewById(R.id.btnOcrEdit)
        hideOnKeyboardView = findViewById(R.id.ocrBottomBar)

        disableEditText(ocrEditText!!)
        KeyboardVisibilityListener(this, ActivityKeyboardCallback(this))
        findViewById<View>(R.id.btnOcrCopy).setOnClickListener(OcrActionClickListener(this, 1))
        findViewById<View>(R.id.btnOcrCompare).setOnTouchListener(ProcessOcrTouchListener(this))
        searchText!!.addTextChangedListener(OcrSearchHighlighter(this))
        scrollView!!.viewTreeObserver.addOnScrollChangedListener(PageIndicatorScrollListener(this))
        findViewById<View>(R.id.ivProcessBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnOcrShare).setOnClickListener(ToolbarClickListener(this, 2))
        editIcon!!.setOnClickListener(ClickDispatcher(this, 2))
        findViewById<View>(R.id.btnOcrSearch).setOnClickListener(QrSearchClickListener(this, 1))
        findViewById<View>(R.id.btnOcrRetake).setOnClickListener(NavigationClickListener(this, 1))
        cancelView = findViewById(R.id.btnOcrCancel)
        cancelView!!.setOnClickListener(ActionClickListener(this, 3))

        val path = intent.getStringExtra(EXTRA_PATH)
        // Same source rule as OCRActivity: the file path if given, else the bitmap in
        // BitmapHolder.
        page = if (path != null) BitmapFactory.decodeFile(path) else BitmapHolder.bitmap
        originalImageView!!.setImageBitmap(page)
        recognise()
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onDestroy() {
        textRecognizer?.close()
        super.onDestroy()
    }

    /** Hands the page (each column in reading order) to the recogniser; the listeners take the result. */
    private fun recognise() {
        // No page (a file that didn't decode or an empty holder) goes straight to the failure
        // dialog, and the recogniser is never created.
        val bitmap = page
        if (bitmap == null) {
            onRecognitionFailed()
            return
        }
        recognising = true
        statusTextView?.visibility = View.VISIBLE
        DocumentHelper.showProgress(this, getString(R.string.ocr_recognising))
        // Touches outside the progress reach the screen: its Cancel stops the recognition.
        DocumentHelper.progressDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        val code = intent.getStringExtra(EXTRA_LANGUAGE) ?: "en"
        val langStatus = Ref.ObjectRef<String>()
        // The ObjectRef is a holder object given to OcrFailureListener, so the listener sees this
        // value rather than a copy of the variable.
        langStatus.element = if (code == "en") "online" else "cloud"
        // Only "en" uses the on-device recogniser; any other code, e.g. "fr", uses the cloud
        // recogniser with that code as its only language hint.
        val recognizer = if (code == "en") FirebaseVision.getInstance().onDeviceTextRecognizer
        else FirebaseVision.getInstance().getCloudTextRecognizer(
            FirebaseVisionCloudTextRecognizerOptions.Builder().setLanguageHints(listOf(code)).build()
        )
        textRecognizer = recognizer
        // For two columns the split is at width / 2 and the right half takes the odd pixel: a
        // width of 1001 gives a left part 500 wide from x 0 and a right part 501 wide from x 500.
        val columns = if (intent.getBooleanExtra(EXTRA_ONE_COLUMN, true)) listOf(bitmap)
        else listOf(
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width / 2, bitmap.height),
            Bitmap.createBitmap(bitmap, bitmap.width / 2, 0, bitmap.width - bitmap.width / 2, bitmap.height)
        )
        // One slot per column, so the order stays left before right whichever request finishes
        // first.
        val results = arrayOfNulls<FirebaseVisionText>(columns.size)
        val handler = OcrResultHandler(this, builder)
        val failure = OcrFailureListener(this, langStatus)
        // All columns are submitted at once; a failed column leaves its slot null, so the handler
        // is never called and only the failure path runs, and only while recognising is still
        // true.
        columns.forEachIndexed { i, column ->
            recognizer.processImage(FirebaseVisionImage.fromBitmap(column))
                .addOnSuccessListener { text ->
                    results[i] = text
                    // The columns are shown together once all are read, left before right.
                    if (recognising && results.all { it != null }) results.forEach { handler.invoke(it!!) }
                }
                .addOnFailureListener { e -> if (recognising) failure.onFailure(e) }
        }
    }

    fun stopRecognition() {
        // Clearing the flag turns any pending success or failure callback into a no-op; the status
        // stays visible and the Cancel button is hidden.
        recognising = false
        statusTextView?.visibility = View.VISIBLE
        cancelView?.visibility = View.GONE
    }

    /**
     * Stops first so late results are ignored, then closes the progress and the screen.
     */
    fun cancelProcessing() {
        stopRecognition()
        DocumentHelper.dismissProgress(this)
        finish()
    }

    /** Nothing was read: the failure dialog offers another language. */
    fun onRecognitionFailed() {
        stopRecognition()
        statusTextView?.setText(R.string.failed_to_recognized_text_image)
        // A dialog can't be committed after the state is saved or while finishing, so it is
        // skipped then and only the status text reports the failure.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        OcrFailedDialog().show(supportFragmentManager, "OcrFailedDialogue")
    }

    fun disableEditText(editText: EditText) {
        isEditFeatureDisabled = true
        // Removing focusability and the cursor keeps the keyboard away; the overlay shown over the
        // text and the edit icon mark read-only mode.
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isCursorVisible = false
        editOverlay?.visibility = View.VISIBLE
        editIcon?.setImageResource(R.drawable.ic_main_edit)
    }

    override fun onBackPressed() {
        // An empty result or a confirmed exit leaves at once; otherwise a dialog asks first, with
        // the dialog handed to the Yes button's listener and No only dismissing it.
        if (exitConfirmed || ocrEditText?.text.isNullOrEmpty()) {
            super.onBackPressed()
            return
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_ocr_exit)
        dialog.findViewById<View>(R.id.btnOcrExitYes).setOnClickListener(ProcessOcrDismissListener(this, dialog))
        dialog.findViewById<View>(R.id.btnOcrExitNo).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        /**
         * The same key OCRActivity reads and writes for the page path.
         */
        const val EXTRA_PATH = "OCR_Activity_New"
        const val EXTRA_LANGUAGE = "ocr_language"
        const val EXTRA_ONE_COLUMN = "ocr_one_column"
        const val LINES_PER_PAGE = 20

        @JvmField
        var sharedState = 0

        /** The text is in place: hide the status, show the result and count its pages. */
        @JvmStatic
        fun showResult(a: ProcessOcrActivity) {
            // Marks recognition as over, so any later column callback is dropped.
            a.recognising = false
            a.statusTextView?.visibility = View.GONE
            a.cancelView?.visibility = View.GONE
            a.resultView?.visibility = View.VISIBLE
            // trimEnd keeps trailing blank lines from adding a page; empty text still gives one
            // line, so totalPages is at least 1.
            val lines = a.ocrEditText!!.text.toString().trimEnd().lines().size
            // Ceiling division: 45 lines with 20 per page gives (45 + 19) / 20 = 3 pages.
            a.totalPages = (lines + a.linesPerPage - 1) / a.linesPerPage
            // The indicator starts at page 1 whenever there is at least one page, e.g. "1/3".
            a.currentPage = if (a.totalPages > 0) 1 else 0
            a.pageIndicatorText?.text = "${a.currentPage}/${a.totalPages}"
        }
    }
}
