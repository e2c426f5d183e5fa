/*
 * Displays a PDF from an intent in a PDFView and adds reader actions: it can import every page as
 * images into a new database group, print, switch the swipe direction or night mode, jump to a
 * page, send the current page to OCR and open an export dialog. handleIntent picks the URI,
 * loadDocumentTitle sets the toolbar title, and loadPdf configures the viewer with this activity
 * as its listener. A load error comes back through onError, which asks for a password and reloads.
 * onPageChanged stores the page under the title, and showTutorials restores it after a load.
 * During an import, renderPage output is written through createImageFile, which records each file
 * in pendingFiles, and saveGroup then reads and clears that list, so createImageFile must run at
 * least once before saveGroup.
 */
package document.scanner.scan.pdf.image.text

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.InputFilter
import android.text.InputType
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import document.scanner.pdf.reader.module.PDFView
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.OCRActivity
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.GroupTable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.coroutines.CoroutineContext

import app.analytics.AnalyticsLogger
import app.listeners.BitmapFileUtils
import app.listeners.PermissionActivity
import app.dialogs.ExportAsDialog
import app.util3.DocumentHelper
import app.callbacks.ExportDialogListener
import holder.BitmapHolder
import imagefiles.ImageFileHelper
import naming.FileNameSanitizer
import pdflink.DefaultLinkHandler
import pdflistener.OnErrorListener
import pdflistener.OnLoadCompleteListener
import pdflistener.OnPageChangeListener
import pdflistener.OnPageNavigatedListener
import pdflistener.OnRatingRequestListener
import pdfsource.UriSource
import pdf.fit.FitMode
import app.helpers.ActivityHelper
import app.helpers.PermissionHelper
import app.prefs.AppPreferences as PrefManager
import app.group.PdfPrintAdapter
import app.progress.ProgressDialogHolder
import toast.ToastHelper
import app.pdf.share.DelayedClickListener
import app.prefs.LocaleHelper
import utils.SharedImageStore
import app.pdf.share.TutorialDialogs

/**
 * The activity is its own coroutine scope, backed by a MainScope, and its own viewer listener, so
 * load, page, error and navigation events from PDFView arrive as calls on this instance.
 */
class PDFReaderScreenActivity : PermissionActivity(), CoroutineScope,
    ExportDialogListener, OnLoadCompleteListener, OnPageChangeListener, OnErrorListener, View.OnClickListener,
    OnRatingRequestListener,
    OnPageNavigatedListener {

    /**
     * Only one password dialog is kept; onError cancels the previous one before building a new
     * one, so repeated errors don't stack dialogs.
     */
    private var passwordDialog: Dialog? = null
    /**
     * Pairs of image path and numeric timestamp, in page order. createImageFile appends to it,
     * saveGroup reads and clears it, and the import's error path clears it too.
     */
    val pendingFiles = ArrayList<Pair<String, Long>>()
    /**
     * Taken from the intent data, or else from the "path" extra parsed as a URI; it stays null
     * when neither is present, and every action that reads it then does nothing.
     */
    var fileUri: Uri? = null
    /**
     * Passed to loadPdf as its last argument, which becomes the viewer's swipeHorizontal. true
     * also selects FitMode.BOTH and false selects FitMode.WIDTH.
     */
    private var isVertical = false
    /**
     * Set by onError and reset by handleIntent. While it is true, import and text recognition only
     * show a toast and showTutorials skips the tutorial.
     */
    private var isPasswordProtected = false
    /**
     * A new import starts only when this job is null or no longer active, so a second tap cannot
     * run two imports on the same pendingFiles.
     */
    private var importJob: Job? = null
    /**
     * "Pdf File" is the fallback name: saveGroup compares the sanitized title with it to decide
     * whether to generate a group name, and the title is also the preferences key for the last
     * page read.
     */
    var documentTitle = "Pdf File"

    /**
     * Tracks which of the two bars is shown. onBackPressed first switches back to the normal bar
     * when the search bar is open.
     */
    private var normalBarVisible = true

    /**
     * Menu toggle states, flipped on each tap. They choose the next menu item title and the value
     * passed to setVerticalOrientation or setNightMode.
     */
    private var verticalToggled = false
    private var nightModeToggled = false
    /**
     * Backs coroutineContext, so plain launch calls run on the main dispatcher; onDestroy cancels
     * it through cancel().
     */
    private val coroutineScope = MainScope()
    /**
     * Progress holder for the import: saveGroup reports each page index to it and dismisses it at
     * the end.
     */
    private val viewModel: ProgressDialogHolder by viewModel()

    /**
     * Set as soon as handleIntent has a URI. onError returns at once while it is null, so errors
     * before any document was requested are ignored.
     */
    private var pendingUri: Uri? = null
    private var isToolbarVisible = true

    /**
     * Page fit passed to loadPdf and exposed as fileItem; it is recomputed from isVertical
     * whenever a document or orientation is set.
     */
    private var pageDisplayMode: FitMode = FitMode.BOTH

    private val eventName = "PDFReaderScreen_Event"
    /**
     * Stored flags are looked up by these exact strings, so changing the spelling would show each
     * tutorial again.
     */
    private val verticalTutorialKey = "isVariticalTutotialDisplayed"
    private val horizontalTutorialKey = "isHorizontalTutotialDisplayed"
    /**
     * Copies of the stored flags. showTutorials fills them from preferences, and
     * setVerticalOrientation sets the horizontal one after its first display.
     */
    private var verticalTutorialDisplayed = false
    private var horizontalTutorialDisplayed = false
    /**
     * Armed when the user submits a password. The next onError then shows the wrong-password toast
     * once and disarms it, so the first error, from opening without a password, shows only the
     * dialog.
     */
    private var showIncorrectPassword = false

    private lateinit var closeButton: ImageView
    private lateinit var backButton: ImageView
    private lateinit var searchBarLayout: ConstraintLayout
    private lateinit var normalBarLayout: ConstraintLayout
    /**
     * Public so the companion's loadPdf can configure it. It must be bound in onCreate before
     * handleIntent runs, because handleIntent calls loadPdf.
     */
    lateinit var pdfViewer: PDFView
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitleView: TextView

    /** The wait dialog of the page-image actions (extractBitmap). */
    fun showLoadingDialog(message: String) = app.dialogs.ProgressDialogHelper.showProgress(this, message)

    /**
     * Closes the dialog opened by showLoadingDialog through the same helper.
     */
    fun hideLoadingDialog() = app.dialogs.ProgressDialogHelper.dismissProgress()

    /**
     * The helpers take the activity as a parameter instead of using this, so code outside the
     * activity can call them through the public wrappers.
     */
    companion object {
        /** The names PdfImportTask calls the two steps of the import by. */
        fun createTempImageFile(activity: PDFReaderScreenActivity): File = createImageFile(activity)

        // Returns the new group's row id; see saveGroup for the precondition on pendingFiles.
        fun saveDocumentGroup(activity: PDFReaderScreenActivity): Long = saveGroup(activity)

        /**
         * The reload a permission grant asks for (ActivityCallback): the document again at [page],
         * with the password ([fileName]), page fit ([fileItem]) and paging ([openMode]) in use.
         */
        fun reloadAtPage(activity: PDFReaderScreenActivity, uri: Uri, fileName: String, fileItem: FitMode, page: Int, openMode: Boolean) =
            loadPdf(activity, uri, fileName, fileItem, page, openMode)

        // The name comes from seconds, minutes, 12-hour hour, day and month of the current time,
        // for example "0905020303" at 2:05:09 on 3 March. createTempFile appends a random part, so
        // calls in the same second still get distinct files.
        @Throws(IOException::class)
        private fun createImageFile(activity: PDFReaderScreenActivity): File {
            val timeStamp: String = SimpleDateFormat("ssmmhhddMM").format(Date())
            val imageFileName: String = timeStamp
            // getDir creates the app-private directory on first use; mode 0 is the private mode.
            val storageDir: File = ContextWrapper(activity.applicationContext).getDir(
                "doc_scanner",
                0
            )
            val image = File.createTempFile(imageFileName, ".jpg", storageDir)
            // The same timestamp string is stored as a Long, losing the leading zero: "0905020303"
            // becomes 905020303. saveGroup later writes it as the file row's first field.
            activity.pendingFiles.add(Pair(image.absolutePath, timeStamp.toLong()))
            return image
        }

        // Precondition: pendingFiles is not empty, since fileList[0] would throw otherwise; the
        // import checks isNotEmpty before calling. The function runs database calls directly, so
        // the import calls it from its IO coroutine.
        private fun saveGroup(activity: PDFReaderScreenActivity): Long {
            val now: Long = Calendar.getInstance().timeInMillis
            // This is the activity's own list, not a copy, so the clear at the end empties
            // pendingFiles.
            val fileList = activity.pendingFiles
            val pdfModel = fileList[0]
            val file1 = File(pdfModel.first)
            val firstTimestamp = pdfModel.second
            val pdPath1 = file1.absolutePath
            // The sanitized title becomes the group name. Comparing it with "Pdf File" means the
            // default title, or a title that sanitizes to it, gets a generated name instead.
            var folderPath = FileNameSanitizer.sanitize(activity.documentTitle)
            var finalName: String

            if (folderPath == "Pdf File") {
                val exportCount = DocumentHelper.generateFileName(activity)
                finalName = exportCount
            } else {
                val pdfRepo = DocumentHelper.getInjected().getDatabase().groupDao()
                val fileExists = pdfRepo.isRowIsExist(folderPath)

                // If "Report" exists and so does "Report (1)", the loop below checks "Report (1)",
                // then "Report (2)", and settles on the first free name, "Report (2)", with one
                // database query per try.
                if (fileExists) {
                    val baseFolderPath = folderPath
                    var dotCount = 1
                    var checking = true
                    finalName = ""

                    // Appends " (n)" until the group name is free
                    while (checking) {
                        val newFolderPath = "$baseFolderPath ($dotCount)"
                        val dbPath = DocumentHelper.getInjected().getDatabase().groupDao()
                        val doesExist = dbPath.isRowIsExist(newFolderPath)
                        if (doesExist) {
                            dotCount++
                        } else {
                            finalName = newFolderPath
                            checking = false
                        }
                    }
                } else {
                    finalName = folderPath
                }
            }

            // The group row gets the chosen name, the same time for both time fields, the first
            // image's path, the group type string and -1.
            val groupTable = GroupTable(finalName, now, now, pdPath1, "FOLDER_TYPE_GROUP", -1)
            // The id returned by the insert links each file row to this group.
            val groupId = DocumentHelper.getInjected().getDatabase().groupDao().insert(groupTable)

            val totalFiles = fileList.size
            var currentFile = 0

            while (currentFile < totalFiles) {
                val pageIndex = currentFile
                // Progress goes to the main thread through a launch because this loop runs on the
                // import's IO dispatcher; the index is zero-based, so the first page reports 0.
                activity.launch(Dispatchers.Main) {
                    activity.viewModel.updateProgress(pageIndex)
                }
                val pdfModel3 = fileList[currentFile]
                val currentFile1 = File(pdfModel3.first)
                val size1 = pdfModel3.second

                val filePath = currentFile1.absolutePath

                // Each file row stores the creation timestamp as a string, the group id narrowed
                // to Int, and the image path.
                val pdPath = FilesTable(size1.toString(), groupId.toInt(), filePath)
                val files_table2 = DocumentHelper
                val filesDao = files_table2.getInjected().getDatabase().filesDao()
                // The order is the group's current row count plus one. Because each pass inserts
                // one row, the first image gets order 1, the second 2, and so on.
                val groupFiles = filesDao.getFilesByGroup(groupId.toInt())
                val calculatedSize: Int = groupFiles?.size ?: 0
                pdPath.setFileOrder(calculatedSize + 1)

                DocumentHelper.getInjected().getDatabase().filesDao().insert(pdPath)
                currentFile++
            }

            // The progress dialog is dismissed and the list is cleared before returning, so the
            // next import starts with an empty pendingFiles.
            activity.viewModel.dismiss()
            fileList.clear()
            return groupId
        }

        // Every call builds a fresh configuration and reloads the whole document from the URI. The
        // activity is registered for load-complete, page-change, error and navigation events, so a
        // failed load leads to onError and its password dialog.
        private fun loadPdf(
            activity: PDFReaderScreenActivity,
            pdf_uri: Uri,
            password: String,
            orient: FitMode,
            page: Int,
            vertical: Boolean
        ) {
            val configurator = activity.pdfViewer.Configurator(UriSource(pdf_uri))
            configurator.linkHandler = DefaultLinkHandler(activity)
            configurator.enableSwipe = true
            // Empty on the first attempt for a document; the password dialog supplies the value
            // for the retry.
            configurator.password = password
            configurator.enableAnnotationRendering = true
            configurator.pageFitPolicy = orient
            configurator.spacing = 6
            // 0 for a new document and for a password retry; orientation and configuration changes
            // pass the viewer's current page so the reader stays in place.
            configurator.defaultPage = page
            // The activity's isVertical flag is passed straight through as the swipe direction.
            configurator.swipeHorizontal = vertical
            configurator.autoSpacing = false
            configurator.pageSnap = false
            // Reusing the activity's flag keeps night mode across reloads caused by orientation
            // switches or password retries.
            configurator.nightMode = activity.nightMode
            configurator.onLoadCompleteListener = activity
            configurator.onPageChangeListener = activity
            configurator.onErrorListener = activity
            configurator.onPageNavigatedListener = activity
            configurator.load()

            // The background is set after load() so it matches the night-mode state of the newly
            // configured viewer.
            activity.updateViewerBackground(activity.nightMode)

            val orientation: Int = activity.resources.configuration.orientation
        }
    }

    /**
     * The last password entered. It is reused by later reloads and by printDocument, and
     * handleIntent resets it for each new document.
     */
    private var password = ""

    /** The load settings in use, under the names ActivityCallback reads them by. */
    val fileName: String get() = password
    val fileItem: FitMode get() = pageDisplayMode
    val openMode: Boolean get() = isVertical

    /**
     * The locale is applied before setContentView so the inflated layout uses the chosen language,
     * and any failure there is ignored. The views are bound before handleIntent because both
     * loadDocumentTitle and loadPdf use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        try {
            val context1 = baseContext
            val string = LocaleHelper.getLanguage(context1)
            if (string == null) {
                LocaleHelper.setDefaultLocale(this)
            } else {
                LocaleHelper.setLocale(this, string)
            }
        } catch (e: Exception) {
        }
        setContentView(R.layout.pdfreader_screen)


        closeButton = findViewById<ImageView>(R.id.ivClose)
        backButton = findViewById<ImageView>(R.id.btnBack)
        searchBarLayout = findViewById<ConstraintLayout>(R.id.layoutSearchBar)
        normalBarLayout = findViewById<ConstraintLayout>(R.id.layoutNormalBar)
        pdfViewer = findViewById<PDFView>(R.id.pdfViewer)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbarTitleView = findViewById(R.id.tvToolbarTitle)


        handleIntent(intent)

        closeButton.setOnClickListener {
            toggleSearchBar()
        }
        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private var nightMode = false

    /**
     * true selects FitMode.BOTH and false selects FitMode.WIDTH, then reloads at the viewer's
     * current page. Above API 32 the load runs directly; below that it runs only with the required
     * permissions, or in the callback of a permission request. Switching to true also shows the
     * toast and, only the first time, the horizontal tutorial.
     */
    private fun setVerticalOrientation(z: Boolean) {
        isVertical = z
        pageDisplayMode = if (z) FitMode.BOTH else FitMode.WIDTH
        if (z) {
            if (Build.VERSION.SDK_INT > 32) {
                loadPdf(this, this.fileUri!!, password, pageDisplayMode, pdfViewer.currentPage, isVertical)
            } else if (PermissionHelper.hasPermissions(
                    this,
                    PermissionHelper.requiredPermissions()
                )
            ) {
                loadPdf(this, this.fileUri!!, password, pageDisplayMode, pdfViewer.currentPage, isVertical)
            } else {
                PermissionHelper.requestPermissions(this, allPermissionsRequest) {
                    loadPdf(this, this.fileUri!!, password, pageDisplayMode, pdfViewer.currentPage, isVertical)
                }
            }

            if (!horizontalTutorialDisplayed) {
                // The flag is stored before the tutorial is shown, so a failure inside the
                // tutorial still counts as shown and won't repeat.
                PrefManager.getInstance(this).putBoolean(horizontalTutorialKey, true)
                horizontalTutorialDisplayed = true
                try {
                    TutorialDialogs.showTutorial(this, "doc_horizontal_anim.json")
                } catch (e: Exception) {
                }
            }
            DocumentHelper.showToast(this, getString(R.string.horitontal))
        } else if (Build.VERSION.SDK_INT > 32 || PermissionHelper.hasPermissions(
                this,
                PermissionHelper.requiredPermissions()
            )
        ) {
            loadPdf(this, this.fileUri!!, password, pageDisplayMode, pdfViewer.currentPage, isVertical)
        } else {
            PermissionHelper.requestPermissions(this, allPermissionsRequest) {
                loadPdf(this, this.fileUri!!, password, pageDisplayMode, pdfViewer.currentPage, isVertical)
            }
        }
    }

    /**
     * Any load error after a document was requested is handled as a password request. The dialog
     * is rebuilt each time and is not cancelable, so only its two buttons close it.
     */
    override fun onError() {
        if (pendingUri == null) return

        if (showIncorrectPassword) {
            ToastHelper.show(this, getString(R.string.Incorrect_Password))
            showIncorrectPassword = false
        }

        isPasswordProtected = true

        passwordDialog?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }

        // The URI is captured now, so the retry loads the document this dialog was opened for.
        val uri = pendingUri!!

        try {
            passwordDialog = null
            passwordDialog = Dialog(this)
            passwordDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            passwordDialog?.setCancelable(false)
            passwordDialog?.setContentView(R.layout.layout_edit_text)

            val displayMetrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val displayWidth = displayMetrics.widthPixels.toDouble()
            // The dialog is 85% of the screen width, for example 918 px on a 1080 px wide display.
            val dialogWidth = (displayWidth * 0.85).toInt()
            passwordDialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            val textOpen = passwordDialog!!.findViewById<TextView>(R.id.tv_enter_open)
            val textCancel = passwordDialog!!.findViewById<TextView>(R.id.tv_enter_cancle)
            val passwordField = passwordDialog!!.findViewById<EditText>(R.id.etNumber)

            // Stores the entered text, arms the wrong-password toast and reloads from page 0. A
            // wrong password makes the viewer call onError again, which repeats the cycle with the
            // toast.
            textOpen.setOnClickListener {
                password = passwordField.text.toString()
                showIncorrectPassword = true
                passwordDialog?.cancel()
                loadPdf(this, uri, password, pageDisplayMode, 0, isVertical)
            }

            // Cancel leaves the reader entirely, since the document can't be shown without the
            // password.
            textCancel.setOnClickListener {
                passwordDialog?.cancel()
                finish()
            }

            passwordDialog?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * setIntent makes getIntent return the new intent. The new document is loaded only when read
     * permissions are already granted; otherwise the current one stays.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (PermissionHelper.hasPermissions(this, PermissionHelper.readPermissions())) {
            handleIntent(intent)
        }
    }

    /**
     * Intent data takes priority over the "path" extra. Any exception during the setup below is
     * swallowed, leaving the previous document in the viewer.
     */
    private fun handleIntent(intent: Intent) {
        fileUri = intent.data

        if (fileUri == null) {
            fileUri = if (intent.getStringExtra("path") != null) {
                Uri.parse(intent.getStringExtra("path"))
            } else {
                null
            }
        }

        try {
            // Per-document state is reset before loading: the fit is recomputed, the password is
            // cleared and any open password dialog is cancelled.
            fileUri?.let {
                pendingUri = it
                loadDocumentTitle(it)

                pageDisplayMode = if (isVertical) FitMode.BOTH else FitMode.WIDTH
                isPasswordProtected = false
                password = ""

                passwordDialog?.let { dialog ->
                    if (dialog.isShowing) {
                        try {
                            passwordDialog?.cancel()
                        } catch (e: Exception) {
                        }
                    }
                }

                // The same permission rule as setVerticalOrientation applies: direct load above
                // API 32, otherwise only with permissions or after the request grants them.
                if (Build.VERSION.SDK_INT > 32) {
                    loadPdf(this, it, password, pageDisplayMode, 0, isVertical)
                } else if (PermissionHelper.hasPermissions(
                        this,
                        PermissionHelper.requiredPermissions()
                    )
                ) {
                    loadPdf(this, it, password, pageDisplayMode, 0, isVertical)
                } else {
                    PermissionHelper.requestPermissions(this, allPermissionsRequest) {
                        loadPdf(this, it, password, pageDisplayMode, 0, isVertical)
                    }
                }

                // Tapping the page toggles between full screen and the toolbar view
                pdfViewer.setOnClickListener(
                    DelayedClickListener(1000L, pdfViewer) {
                        if (isToolbarVisible) {
                            supportActionBar?.hide()
                            isToolbarVisible = false
                            // Hides the status and navigation bars; the sticky immersive flag
                            // keeps them hidden after a swipe briefly reveals them.
                            pdfViewer.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE
                            )
                        } else {
                            supportActionBar?.show()
                            // The bars return while the layout flags keep the content laid out
                            // behind them, so the page doesn't jump when toggling.
                            pdfViewer.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            )
                            isToolbarVisible = true
                        }
                    }
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Content URIs use the display name and fall back to the title column; file URIs use the last
     * path segment; other schemes keep the current title. Lookup errors are caught by runCatching,
     * and the toolbar is set up either way.
     */
    private fun loadDocumentTitle(uri: Uri) {
        runCatching {
            when (uri.scheme) {
                "content" -> {
                    val projection = arrayOf("_display_name", "title")
                    val cursor = contentResolver.query(uri, projection, null, null, null)
                    // An empty cursor is skipped. getColumnIndexOrThrow throws when the provider
                    // has no "title" column, and runCatching then leaves the title unchanged.
                    if (cursor != null && cursor.count != 0) cursor.use {
                        val displayNameIndex = cursor.getColumnIndexOrThrow("_display_name")
                        val titleIndex = cursor.getColumnIndexOrThrow("title")

                        cursor.moveToFirst()

                        val displayName = cursor.getString(displayNameIndex)
                        if (displayName != null) {
                            documentTitle = cursor.getString(displayNameIndex)
                        } else {
                            val title = cursor.getString(titleIndex)
                            if (title != null) {
                                documentTitle = cursor.getString(titleIndex)
                            }
                        }
                    }
                    cursor?.close()
                }

                "file" -> {
                    documentTitle = uri.lastPathSegment.toString()
                }
                else -> {}
            }
        }

        val title = documentTitle
        // The title is shown in the custom TextView, so the action bar's own title is blanked and
        // then hidden.
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        toolbarTitleView.text = title
        actionBar?.setTitle("")

        // The subtitle is empty, so it is never set
        if ("" != "" && actionBar != null) {
            actionBar.setSubtitle("")
        }

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Clearing the bundle after super drops all saved state, including the views' own, so a
     * recreated activity is set up only from its intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The locale is applied again first, then the document is reloaded at the current page with
     * the same orientation, before the base handling runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            val context1 = baseContext
            val string = LocaleHelper.getLanguage(context1)
            if (string == null) {
                LocaleHelper.setDefaultLocale(this)
            } else {
                LocaleHelper.setLocale(this, string)
            }
        } catch (e: Exception) {
        }
        setVerticalOrientation(isVertical)
        super.onConfigurationChanged(newConfig)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater: MenuInflater = menuInflater
        menuInflater.inflate(R.menu.bottom_sheet_menu_pdf, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Switches between the normal bar and the search bar, keeping exactly one of them visible and
     * normalBarVisible in step.
     */
    private fun toggleSearchBar() {
        if (normalBarVisible) {
            normalBarVisible = false
            normalBarLayout.visibility = View.GONE
            searchBarLayout.visibility = View.VISIBLE
        } else {
            normalBarVisible = true
            normalBarLayout.visibility = View.VISIBLE
            searchBarLayout.visibility = View.GONE
        }
    }

    /**
     * With the search bar open, back only closes it. Otherwise it opens the file list with the
     * "FromPDF" extra, sets MainActivity's returnedFromReader flag and finishes unless already
     * finishing.
     */
    override fun onBackPressed() {
        if (!normalBarVisible) {
            toggleSearchBar()
        } else {
            val intent = Intent(this, ReadPdfFilesActivity::class.java)
            intent.putExtra("FromPDF", "123")
            startActivity(intent)
            MainActivity.returnedFromReader = true
            if (!isFinishing) finish()
        }
    }

    /**
     * Cancelling the scope stops any running import or page render before the activity is
     * destroyed.
     */
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemImportDoc -> {
                if (isPasswordProtected) {
                    Toast.makeText(
                        this,
                        getString(R.string.file_is_password_protected),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (importJob?.isActive != true) {
                    // Both are captured by the coroutine below. groupId stays -1 unless saveGroup
                    // succeeds, and that value selects the error toast.
                    var pageBitmap: Bitmap? = null
                    var groupId = -1L
                    // Turns every page into an image and stores them as a new group
                    importJob = launch(Dispatchers.IO) {
                        try {
                            val uri = fileUri
                            if (uri != null) {
                                // pageCount returns 0 for an unreadable file, so no page is saved,
                                // pendingFiles stays empty and the error toast is shown.
                                for (page in 0 until pageCount(uri)) {
                                    pageBitmap = renderPage(uri, page)
                                    // Pages that fail to render are skipped: for a 3-page file
                                    // whose second page fails, the group holds 2 images.
                                    pageBitmap?.let {
                                        BitmapFileUtils.saveBitmap(it, createImageFile(this@PDFReaderScreenActivity))
                                    }
                                }
                                if (pendingFiles.isNotEmpty()) {
                                    groupId = saveGroup(this@PDFReaderScreenActivity)
                                }
                            }
                        } catch (e: Exception) {
                            // Clearing the list keeps a failed import's files from being added to
                            // the next group.
                            e.printStackTrace()
                            pendingFiles.clear()
                        }
                        // The outcome is handled on the main thread: the error toast for -1,
                        // otherwise the same path as the back button.
                        withContext(Dispatchers.Main) {
                            if (groupId == -1L) {
                                ToastHelper.show(this@PDFReaderScreenActivity, getString(R.string.error_occured))
                            } else {
                                onBackPressed()
                            }
                        }
                    }
                }
            }

            R.id.itemPrint -> {
                // Same permission rule as loading: above API 32 it prints directly, otherwise it
                // needs permissions first.
                if (Build.VERSION.SDK_INT > 32 || PermissionHelper.hasPermissions(
                        this,
                        PermissionHelper.requiredPermissions()
                    )
                ) {
                    printDocument()
                } else {
                    PermissionHelper.requestPermissions(this, allPermissionsRequest) {
                        printDocument()
                    }
                }
            }

            R.id.itemSwithOrientation -> {
                AnalyticsLogger.log("$eventName Orientation change clicked")
                // The first tap sets the flag to true, so it calls setVerticalOrientation(true),
                // and the title then offers the other direction.
                verticalToggled = !verticalToggled
                item.setTitle(getString(if (verticalToggled) R.string.swipe_vertical else R.string.swipe_horizontal))
                setVerticalOrientation(verticalToggled)
            }

            R.id.itemSwithMode -> {
                AnalyticsLogger.log("$eventName Reader Mode change is clicked")
                // The first tap turns night mode on, and the title then offers light mode.
                nightModeToggled = !nightModeToggled
                item.setTitle(getString(if (nightModeToggled) R.string.light_mode else R.string.night_mode))
                setNightMode(nightModeToggled)
            }

            R.id.itemGotoPage -> {
                AnalyticsLogger.log("$eventName Goto Page is clicked")
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.enter_page))
                val inputField = EditText(this)
                inputField.inputType = InputType.TYPE_CLASS_NUMBER
                inputField.setMaxLines(1)
                // Digits only, at most 5 of them. The entry is 1-based, so "1" jumps to index 0;
                // empty input parses to null and does nothing.
                inputField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
                val params =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                params.leftMargin = resources.getDimension(R.dimen._20sdp).toInt()
                params.rightMargin = resources.getDimension(R.dimen._20sdp).toInt()
                inputField.layoutParams = params
                builder.setView(inputField)
                builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
                    val page = inputField.text.toString().toIntOrNull()
                    if (page != null) {
                        pdfViewer.jumpTo(page - 1)
                    }
                }
                builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                builder.show()
            }

            // Renders the current page on IO, saves it to a cache image on the main thread, and
            // passes only the file path to OCRActivity.
            R.id.itemRecogzineText -> {
                runCatching {
                    fileUri?.let { uri ->
                        if (isPasswordProtected) {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.file_is_password_protected),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            val pageNumber = pdfViewer.currentPage

                            launch(Dispatchers.IO) {
                                // A page that fails to render ends the coroutine quietly, without
                                // a toast.
                                val bitmap = renderPage(uri, pageNumber) ?: return@launch
                                withContext(Dispatchers.Main) {
                                    val f =
                                        ImageFileHelper.createCacheImageFile(this@PDFReaderScreenActivity)
                                    BitmapFileUtils.saveBitmap(bitmap, f)
                                    val intent = Intent(this@PDFReaderScreenActivity, OCRActivity::class.java)
                                    intent.putExtra("OCR_Activity_New", f.absolutePath)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }.exceptionOrNull()?.printStackTrace()
            }

            // Any earlier export dialog with the same tag is removed before a new one is shown,
            // and none is shown while the activity is finishing.
            R.id.itemShare -> {
                val androidApplication = applicationContext
                if (androidApplication != null) {
                    val mFragmentManager = supportFragmentManager

                    val mFragmentTransaction = mFragmentManager.beginTransaction()
                    val prev = mFragmentManager.findFragmentByTag("ExportAsDialogue")

                    if (prev != null) {
                        mFragmentTransaction.remove(prev)
                    }
                    mFragmentTransaction.addToBackStack(null)
                    ExportAsDialog.newInstance()
                        .also { dialog ->
                            if (!isFinishing) {
                                ActivityHelper.markDialogShowing()
                                val fragmentManager = supportFragmentManager
                                dialog.show(fragmentManager, "ExportAsDialogue")
                            }
                        }
                }
            }

            else -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Used by every launch in this class, so those coroutines share the activity's MainScope and
     * its cancellation.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Jumps to the page onPageChanged stored under documentTitle; 0 means nothing stored. The
     * vertical tutorial is then shown once per install and marked shown before display, and it is
     * skipped for password-protected documents.
     */
    override fun showTutorials() {
        // Returns to the page that was open last time
        launch {
            val savedPage = PrefManager.getInstance(this@PDFReaderScreenActivity).preferences.getInt(documentTitle, 0)
            if (savedPage > 0) {
                pdfViewer.jumpTo(savedPage)
            }
        }
        val prefManager = PrefManager.getInstance(this)
        if (prefManager != null
            && !isFinishing
            && !isPasswordProtected
        ) {
            verticalTutorialDisplayed = prefManager.preferences.getBoolean(verticalTutorialKey, false)
            horizontalTutorialDisplayed = prefManager.preferences.getBoolean(horizontalTutorialKey, false)
            prefManager.putBoolean(verticalTutorialKey, true)
            if (!verticalTutorialDisplayed) {
                verticalTutorialDisplayed = true
                try {
                    TutorialDialogs.showTutorial(this, "vertical.json")
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * No action is taken on navigation events.
     */
    override fun onPageNavigated() {
    }

    /**
     * Black behind the pages in night mode, white otherwise.
     */
    private fun updateViewerBackground(z: Boolean) {
        this.pdfViewer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (z) R.color.black else R.color.white
            )
        )
    }

    override fun requestRatingOrFinish() {
        ActivityHelper.requestRatingOrFinish(this)
    }

    /**
     * Only pages above 0 are written, so the stored value keeps the last such page viewed.
     */
    @SuppressLint("SetTextI18n")
    override fun onPageChanged(currentPage: Int) {
        if (currentPage > 0) {
            val prefManager = PrefManager.getInstance(this)
            if (prefManager != null) {
                prefManager.putInt(
                    this.documentTitle, currentPage
                )
            }
        }
    }

    /**
     * Clicks from the action layouts. Each orientation or mode view sets a fixed value rather than
     * toggling, and any other id acts as back.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.layoutActionOcr -> {
                runCatching {
                    this.fileUri?.let { uri ->
                        val currentPage: Int = pdfViewer.getCurrentPage()
                        launch(Dispatchers.IO) {
                            val bitmap = renderPage(uri, currentPage) ?: return@launch
                            withContext(Dispatchers.Main) {
                                // The shared store is created on first use and then reused.
                                if (SharedImageStore.instance == null) {
                                    SharedImageStore.instance = SharedImageStore()
                                }
                                val store = SharedImageStore.instance!!
                                // Waits until no one else holds the shared store
                                synchronized(store.lock) {
                                }
                                // The bitmap reaches OCRActivity through the static holder instead
                                // of the intent.
                                BitmapHolder.bitmap = bitmap
                                startActivity(
                                    Intent(
                                        this@PDFReaderScreenActivity,
                                        OCRActivity::class.java
                                    )
                                )
                            }
                        }
                    }
                }
            }

            R.id.layoutActionAppMode -> {
                setNightMode(false)
            }

            R.id.modeSwitch -> {
                setNightMode(true)
            }

            R.id.layoutActionOrientation -> {
                setVerticalOrientation(false)
            }

            R.id.orientationSwitch -> {
                setVerticalOrientation(true)
            }

            else -> this.onBackPressed()
        }
    }

    /**
     * The flag is stored so later loadPdf calls keep the mode; invalidate redraws the pages with
     * the new colors.
     */
    private fun setNightMode(z: Boolean) {
        nightMode = z
        updateViewerBackground(z)
        pdfViewer.setNightMode(z)
        pdfViewer.invalidate()
    }

    /**
     * Does nothing when no document URI is set. The adapter gets the current password. Errors
     * while creating it are only printed, while errors from the print service show a toast.
     */
    private fun printDocument() {
        try {
            AnalyticsLogger.log("$eventName PDF Print clicked")
            val uri = this.fileUri ?: return
            try {
                runCatching { PdfPrintAdapter(this, uri, password) }
                    .onSuccess { printAdapter ->
                        try {
                            val printManager = this.getSystemService(
                                Context.PRINT_SERVICE
                            ) as PrintManager

                            val jobName: String = "${getString(R.string.app_name)} Document"
                            printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
                        } catch (e: Exception) {
                            ToastHelper.show(this, getString(R.string.error_occured))
                        }
                    }
                    .exceptionOrNull()?.printStackTrace()
            } catch (e: Exception) {
                val string = getString(R.string.error_occured)
                ToastHelper.show(this, string)
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.file_is_password_protected), Toast.LENGTH_SHORT)
                .show()
        }
    }

    // Renders one page of the document into a bitmap, or null when it can't be opened
    fun renderPage(uri: Uri, page: Int): Bitmap? = runCatching {
        // The bitmap is twice the page size: a 612×792 page gives 1224×1584, about 7.8 MB in
        // ARGB_8888. It is filled with white first so transparent page areas don't come out black.
        // An out-of-range page index throws, and the call then returns null.
        contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                renderer.openPage(page).use { pdfPage ->
                    val bitmap = Bitmap.createBitmap(pdfPage.width * 2, pdfPage.height * 2, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap
                }
            }
        }
    }.getOrNull()

    /**
     * Opens the file only to read its page count. It returns 0 when no descriptor can be opened or
     * the renderer fails, so callers loop over no pages.
     */
    fun pageCount(uri: Uri): Int = runCatching {
        contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
            PdfRenderer(descriptor).use { it.pageCount }
        } ?: 0
    }.getOrDefault(0)
}
