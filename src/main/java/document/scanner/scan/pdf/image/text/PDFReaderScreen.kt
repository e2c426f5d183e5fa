/*
 * Shows a PDF taken from the launching Intent in a PDFView and adds reader actions around it:
 * night mode, horizontal or vertical paging, go-to-page, print, share, OCR of the current page,
 * and import of every page as images into a new database group. onCreate applies the saved locale,
 * loads ads when online and ads are not removed, then calls handleIntent, which resolves the
 * display name and calls loadPdf. The viewer reports back through loadComplete, onPageChanged and
 * onError, which restore the last page, store the page, or open a password prompt. pdfUri,
 * password, fitMode, nightMode and isHorizontalMode are shared state that every reload through
 * setOrientation reuses. Background work runs as coroutines in a MainScope that onDestroy cancels.
 */
package document.scanner.scan.pdf.image.text

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.InputFilter
import android.text.InputType
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.torlevel.naraeimagepicker.utils.toast
import common.core.data.image.ImageHolder
import common.core.data.prefs.AppPreferences
import document.scanner.pdf.reader.module.PDFView
import document.scanner.pdf.reader.module.listener.OnErrorListener
import document.scanner.pdf.reader.module.listener.OnLoadCompleteListener
import document.scanner.pdf.reader.module.listener.OnPageChangeListener
import document.scanner.pdf.reader.module.listener.OnRenderListener
import document.scanner.pdf.reader.module.listener.OnScrollStateListener
import document.scanner.pdf.reader.module.scroll.PageScrollHandle
import document.scanner.pdf.reader.module.source.UriSource
import document.scanner.pdf.reader.module.util.FitMode
import document.scanner.scan.pdf.image.text.activities.BaseActivity
import document.scanner.scan.pdf.image.text.activities.OCRActivity
import document.scanner.scan.pdf.image.text.ads.AdsManager
import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.dialogs.ExportAsDialog
import document.scanner.scan.pdf.image.text.dialogs.PremiumDialog
import document.scanner.scan.pdf.image.text.listeners.PremiumListener
import document.scanner.scan.pdf.image.text.print.PdfPrintAdapter
import document.scanner.scan.pdf.image.text.utils.FileUtils
import document.scanner.scan.pdf.image.text.utils.Utility
import document.scanner.scan.pdf.image.text.utils.isInternetAvailable
import document.scanner.scan.pdf.image.text.utils.isOnline
import document.scanner.scan.pdf.image.text.utils.saveBitmap
import document.scanner.scan.pdf.image.text.utils.showTutorialAnimation
import document.scanner.scan.pdf.image.text.viewmodel.RemoteConfigViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity registers itself as the viewer's load, page-change, scroll and error listener, and
 * as the click listener for the bottom action views. Because it is also the CoroutineScope, a bare
 * launch here runs in the MainScope below.
 */
class PDFReaderScreen : BaseActivity(), CoroutineScope, PremiumListener,
    OnPageChangeListener, OnErrorListener, OnLoadCompleteListener, View.OnClickListener,
    OnRenderListener, OnScrollStateListener {

    /**
     * Set to true by onError and reset by handleIntent for each new document. While it is true,
     * the OCR menu item and page import refuse to run and show a toast instead.
     */
    private var isPasswordProtected = false
    /**
     * Holds the night state that loadPdf hands to the builder as currentNightMode and uses for the
     * background. setNightMode writes it, so a reload from setOrientation keeps the chosen mode.
     */
    private var nightMode: Boolean = false
    /**
     * Taken from the Intent data, or else parsed from the "path" string extra. While it is null,
     * handleIntent loads nothing and printing, OCR and import return early.
     */
    private var pdfUri: Uri? = null


    /**
     * MainScope dispatches on the main thread by default. Work that must stay off it passes
     * Dispatchers.IO explicitly.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    /**
     * Empty for an unprotected document. It is passed to the viewer builder on every reload and to
     * PdfPrintAdapter, and handleIntent clears it when a new document arrives.
     */
    private var password: String = ""
    /**
     * FitMode.BOTH pairs with horizontal paging and FitMode.WIDTH with vertical paging.
     * setOrientation and handleIntent recompute it from isHorizontalMode.
     */
    private var fitMode: FitMode = FitMode.BOTH
    val viewModel: RemoteConfigViewModel by viewModel()

    /**
     * eventTag is the prefix of the logged menu events. The two keys mark in AppPreferences that
     * each tutorial animation has already played.
     */
    private val eventTag = "PDFReaderScreen_Event"
    private val verticalTutorialKey = "isVariticalTutotialDisplayed"
    private val horizontalTutorialKey = "isHorizontalTutotialDisplayed"


    private var isNightModeOn = false
    private var isVerticalSwipe = false
    private var isHorizontalMode = false

    /**
     * True only while the password dialog built in onError is showing. If the viewer fails again
     * while it is true, the password just entered is reported as incorrect.
     */
    private var isPasswordPrompt = false
    private var passwordDialog: Dialog? = null

    /**
     * False while the search bar replaces the normal bar. A back press restores the normal bar
     * first, before any other back handling.
     */
    private var isNormalBarVisible = true
    /**
     * Flipped by the tap listener installed in handleIntent, which hides or shows the action bar
     * and the system bars together.
     */
    private var isToolbarVisible = true

    private var isVerticalTutorialShown: Boolean = false
    private var isHorizontalTutorialShown = false
    private var fileName: String = "Pdf File"

    private var interstitialAds: AdsManager? = null
    private lateinit var adsManagerSecondInterstial: AdsManager
    private var currentUri: Uri? = null
    /**
     * Each entry pairs a temp JPEG path with a number built from the time the file was made.
     * createTempImageFile appends to the list, and saveFilesToGroup turns the entries into
     * database rows and then empties it.
     */
    private var pageList = ArrayList<Pair<String, Long>>()

    /**
     * Makes an empty JPEG in the app-private "doc_scanner" directory and records it in pageList.
     * The prefix is the time formatted as second, minute, 12-hour hour, day and month. For
     * example, 04:05:30 on 12 July gives "3005041207", which is stored as the Long 3005041207.
     * createTempFile adds its own random digits after the prefix, so file names stay distinct even
     * when two pages share the same second.
     */
    private fun createTempImageFile(): File {
        val uniqueID: String = SimpleDateFormat("ssmmhhddMM").format(Date())
        val directory = ContextWrapper(this.applicationContext)
            .getDir("doc_scanner", Context.MODE_PRIVATE)
        val file = File.createTempFile(uniqueID, ".jpg", directory)
        pageList.add(Pair(file.absolutePath, uniqueID.toLong()))
        return file
    }

    /**
     * Turns pageList into one group row plus one file row per page and returns the group's row id.
     * pageList must not be empty, because pageList[0] becomes the cover; the only caller checks
     * isNotEmpty first. Pages are stored in list order, and the list is cleared before returning.
     */
    private fun saveFilesToGroup(): Long {

        var currentTime = Calendar.getInstance().timeInMillis
        var getPair = pageList[0]
        var groupTableObjectCover = File(getPair.first)
        var coverImagePath = groupTableObjectCover.absolutePath
        var groupName = o.a.a.b.b.b(fileName)
        // "Pdf File" is the value fileName starts with when no name could be resolved. In that
        // case the group gets the app's default name instead of a derived one.
        if (groupName == "Pdf File") {
            groupName = Utility.getDefaultFileName(this)
        } else {
            val duplicateName =
                Utility.dbManager.getInstance().groupDao().isRowIsExist(groupName)
            if (duplicateName) {
                var tempFileName: String
                var isDuplicateName: Boolean
                var increment = 1
                // Tries " (1)", " (2)" and so on until the name is free. For example, if "Report"
                // and "Report (1)" both exist, the loop settles on "Report (2)".
                do {
                    tempFileName = "$groupName ($increment)"
                    isDuplicateName =
                        Utility.dbManager.getInstance().groupDao().isRowIsExist(tempFileName)
                    if (isDuplicateName) {
                        increment++
                    } else {
                        groupName = tempFileName
                    }
                } while (isDuplicateName)
            }
        }
        // Both timestamp arguments receive the same currentTime. The first page's image path
        // becomes coverImagePath.
        var groupTableObject = GroupTable(
            groupName,
            currentTime,
            currentTime,
            coverImagePath, "FOLDER_TYPE_GROUP", -1
        )
        // The returned id is narrowed to Int and used as the group id for every file row inserted
        // below.
        var insertedIndex =
            Utility.dbManager.getInstance().groupDao().insert(groupTableObject)

        var size = pageList.size
        for (i: Int in 0 until size) {
            launch(Dispatchers.Main) {
            }

            val getPair = pageList[i]
            val filesTableObject = File(getPair.first)
            // The numeric part of the pair, stored as a string, becomes the file row's first
            // field.
            val addCurrentTime: Long = getPair.second
            val filesTableArray = FilesTable(
                addCurrentTime.toString(),
                insertedIndex.toInt(),
                filesTableObject.absolutePath
            )
            // fileOrder is the number of rows already in the group plus one, so pages get 1, 2, 3…
            // in rendering order. A null list counts as zero.
            var listSize =
                Utility.dbManager.getInstance().filesDao().getFilesByGroupId(insertedIndex.toInt())?.size
            if (listSize == null) listSize = 0
            var fileOrder = listSize + 1
            filesTableArray.fileOrder = fileOrder
            Utility.dbManager.getInstance().filesDao().insert(filesTableArray)
        }
        // Called once, after all rows for the group are inserted.
        viewModel.repository.setSysnOnUpdateOrDeleteFile()

        pageList.clear()
        return insertedIndex
    }

    /**
     * Builds and loads the PDFView through its builder, then sets the background and the ad
     * container for the current orientation. page is the page to open at, and nightMode goes to
     * the builder's nightMode. Every caller passes uri, password, fitMode, page and nightMode, so
     * the rest keep their defaults.
     */
    private fun loadPdf(
        uri: Uri,
        password: String = "",
        fitMode: FitMode = FitMode.WIDTH,
        page: Int = 0,
        nightMode: Boolean = false,
        autoSpacing: Boolean = false,
        visible: Boolean = false,
        pageFling: Boolean = false
    ) {
        val pdfViewer = findViewById<PDFView>(R.id.pdfViewer)
        val source = UriSource(uri)

        // Inside this with-block, bare property names on the left resolve to the builder. The same
        // names on the right resolve to this function's parameters, which shadow the receiver.
        // Activity members therefore have to be reached through this@PDFReaderScreen.
        with(pdfViewer.PDFViewBuilder(source, null)) {
            pdfbackgroundColor = PageScrollHandle(this@PDFReaderScreen)
            isAutoweb = true
            this.password = password
            swipeHorizontal = true
            this.fitMode = fitMode
            spacingPage = 6
            this.page = page
            this.nightMode = nightMode
            this.autoSpacing = autoSpacing
            this.pageFling = pageFling
            // currentNightMode takes the activity's stored nightMode, not the nightMode parameter.
            // The two can differ: handleIntent passes isHorizontalMode as the parameter.
            currentNightMode = this@PDFReaderScreen.nightMode
            // Registering the activity here routes load completion, page changes, scroll state and
            // load errors back to loadComplete, onPageChanged, onScrollStateChanged and onError.
            onLoadHandler = this@PDFReaderScreen
            onPageChangedListener = this@PDFReaderScreen
            onScrollHandler = this@PDFReaderScreen
            onErrorHandler = this@PDFReaderScreen
            load()
        }

        // Like currentNightMode, the background follows the activity's stored flag rather than the
        // parameter.
        setPdfBackground(this.nightMode)

        // The ad container is hidden in landscape and shown in portrait. onConfigurationChanged
        // reloads through setOrientation, so this check runs again after every rotation.
        val orientation: Int = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<FrameLayout>(R.id.adContainer).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.adContainer).visibility = View.VISIBLE
        }
    }

    /**
     * Only the view background changes here, black for night and white otherwise. The page
     * rendering itself is switched by setNightMode.
     */
    private fun setPdfBackground(nightMode: Boolean) {
        val whiteColor = R.color.white
        val blackColor = R.color.black
        if (nightMode) {
            findViewById<PDFView>(R.id.pdfViewer).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    blackColor
                )
            )
        } else {
            findViewById<PDFView>(R.id.pdfViewer).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    whiteColor
                )
            )
        }
    }

    /**
     * Stores the flag so later reloads keep it, then updates the existing viewer in place without
     * reloading the document. invalidate forces a redraw with the new colours.
     */
    private fun setNightMode(nightMode: Boolean) {

        this.nightMode = nightMode
        setPdfBackground(nightMode)
        findViewById<PDFView>(R.id.pdfViewer).setNightMode(nightMode)
        findViewById<PDFView>(R.id.pdfViewer).invalidate()
    }

    private fun resolveFileName(pdfUri: Uri) {
        try {
            if (pdfUri.scheme == "content") {
                val columns = arrayOf(OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE)
                val cursor = contentResolver.query(pdfUri, columns, null, null, null)
                // An empty cursor leaves fileName unchanged.
                if (cursor != null && cursor.count != 0) {

                    val index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    val index1 = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)

                    // Moves to the single result row, which must happen before any getString call.
                    cursor.moveToFirst()

                    // TITLE is read only when its column exists (index1 >= 0) and holds a value;
                    // otherwise the earlier name stays.
                    if (cursor.getString(index) == null) {
                        if (index1 >= 0 && cursor.getString(index1) != null) {
                            fileName = cursor.getString(index1)
                        }
                    } else {

                        fileName = cursor.getString(index)
                    }
                }
                cursor?.close()
            } else if (pdfUri.scheme == "file") {
                fileName = pdfUri.lastPathSegment.toString()
            }
        } catch (e: Throwable) {
        }

        val tb = fileName

        // The action bar's built-in title is hidden below, and the name is shown in the custom
        // tvToolbarTitle view instead.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        val toolBarTitle =
            findViewById<TextView>(R.id.tvToolbarTitle)
        toolBarTitle?.text = tb
        actionBar?.title = ""
        if ("" != "") {
            actionBar?.subtitle = ""
        }
        actionBar?.setDisplayShowTitleEnabled(false)
    }


    /**
     * Sends the loaded PDF to the system print service, with the job named after the app. If
     * PdfPrintAdapter cannot be built from the URI and password, the exception is only printed and
     * no job starts.
     */
    private fun printDocument() {
        try {
            q.a.a.d.a("$eventTag PDF Print clicked")
            val uri = pdfUri ?: return
            try {
                runCatching { PdfPrintAdapter(this, uri, password) }
                    .onSuccess { printAdapter ->
                        try {
                            // "print" is the value of Context.PRINT_SERVICE.
                            val printManager = getSystemService("print") as PrintManager
                            printManager.print(
                                getString(R.string.app_name) + " Document", printAdapter,
                                PrintAttributes.Builder().build()
                            )
                            // Cleared after the print job is handed off. onResume sets canShowAd
                            // back to true.
                            AppOpenManager.canShowAd = false
                        } catch (e: Exception) {
                        }
                    }
                    .exceptionOrNull()?.printStackTrace()
            } catch (e: Exception) {
                toast(getString(R.string.error_occured))
            }
        } catch (exception: Exception) {
            Toast.makeText(this, getString(R.string.file_is_password_protected), Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * Switches paging mode and reloads the document at the viewer's current page, keeping the
     * password and the stored night state. On API levels above S_V2 (33 and up) the reload happens
     * at once. On older levels it runs inside a callback of a request for the two storage
     * permissions, and another callback shows a permission toast.
     */
    private fun setOrientation(isHorizontal: Boolean) {
        isHorizontalMode = isHorizontal
        fitMode = if (isHorizontal) FitMode.BOTH else FitMode.WIDTH
        if (isHorizontal)
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            {
                // The page is read from the viewer before the reload replaces its document, which
                // keeps the reader's position.
                loadPdf(
                    uri = pdfUri!!,
                    password = password, fitMode = fitMode,
                    page = findViewById<PDFView>(R.id.pdfViewer).currentPage,
                    nightMode = this@PDFReaderScreen.nightMode
                )
            }
            else
            {
                val permissionRequest = f.j.b.a(this)
                permissionRequest.f(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                permissionRequest.b { _ ->
                    loadPdf(
                        uri = pdfUri!!,
                        password = password, fitMode = fitMode,
                        page = findViewById<PDFView>(R.id.pdfViewer).currentPage,
                        nightMode = this@PDFReaderScreen.nightMode
                    )
                }
                permissionRequest.c { _ ->
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.storage_permission_needed_),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                permissionRequest.d { _ -> }
                permissionRequest.a()
            }

            // The preference is written before the animation plays, so the horizontal tutorial
            // shows at most once. loadComplete reloads this flag from preferences for each
            // document.
            if (!isHorizontalTutorialShown) {
                AppPreferences.getInstance(this)
                    .putBoolean(horizontalTutorialKey, true)
                isHorizontalTutorialShown = true
                try {
                    showTutorialAnimation(this, "horizontal_anim.json")
                } catch (e: Exception) {
                }
            }
            // Shown on every switch to horizontal, including the reloads triggered by
            // onConfigurationChanged while horizontal mode is on.
            Utility.showMessage(this,
                getString(R.string.horitontal)
            )

        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            {
                loadPdf(
                    uri = pdfUri!!,
                    password = password, fitMode = fitMode,
                    page = findViewById<PDFView>(R.id.pdfViewer).currentPage,
                    nightMode = this@PDFReaderScreen.nightMode
                )
            }
            else
            {
                val permissionRequest = f.j.b.a(this)
                permissionRequest.f(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                permissionRequest.b { _ ->
                    loadPdf(
                        uri = pdfUri!!,
                        password = password, fitMode = fitMode,
                        page = findViewById<PDFView>(R.id.pdfViewer).currentPage,
                        nightMode = this@PDFReaderScreen.nightMode
                    )
                }
                permissionRequest.c { _ ->
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.storage_permission_needed_),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                permissionRequest.d { _ -> }
                permissionRequest.a()
            }

        }
    }

    /**
     * Starts reading a new document: picks the URI, resets the per-document password state,
     * resolves the name and loads page 0. loadComplete later jumps to a stored page. The same
     * storage-permission gate as in setOrientation applies on API 32 and below. Finally it
     * attaches the tap listener that toggles the bars.
     */
    private fun handleIntent(intent: Intent) {

        pdfUri = intent.data ?: intent.getStringExtra("path")?.let { Uri.parse(it) }

        try {
            pdfUri?.let {
                currentUri = it
                resolveFileName(it)
                fitMode = if (isHorizontalMode) FitMode.BOTH else FitMode.WIDTH
                isPasswordProtected = false
                isPasswordPrompt = false
                password = ""

                // A dialog left over from a previous protected document is cancelled so it cannot
                // submit a password for the new one.
                if (passwordDialog?.isShowing == true) {
                    try {
                        passwordDialog?.cancel()

                    } catch (e: Exception) {
                    }
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                {
                    loadPdf(
                        uri = it,
                        password = password,
                        fitMode = fitMode,
                        page = 0,
                        nightMode = isHorizontalMode
                    )
                }
                else
                {
                    val permissionRequest = f.j.b.a(this)
                    permissionRequest.f(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    permissionRequest.b { _ ->
                        loadPdf(
                            uri = it,
                            password = password,
                            fitMode = fitMode,
                            page = 0,
                            nightMode = isHorizontalMode
                        )
                    }
                    permissionRequest.c { _ ->
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.storage_permission_needed_),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    permissionRequest.d { _ -> }
                    permissionRequest.a()
                }

                val pdfViewer = findViewById<PDFView>(R.id.pdfViewer)


                // Hiding adds immersive-sticky fullscreen flags, so a swipe only reveals the
                // system bars for a moment. Showing keeps the two layout flags, so the content
                // keeps its layout-hide-navigation size and does not resize when the bars return.
                val onToolbarClickListener: () -> Unit = {
                    if (isToolbarVisible) {
                        supportActionBar?.hide()
                        isToolbarVisible = false
                        findViewById<PDFView>(R.id.pdfViewer).systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    } else {
                        supportActionBar?.show()
                        findViewById<PDFView>(R.id.pdfViewer).systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        isToolbarVisible = true
                    }

                }


                // The toggle is wrapped in SafeClickListener together with the viewer and a 1000
                // ms value.
                pdfViewer.setOnClickListener(SafeClickListener(onToolbarClickListener, pdfViewer, 1000L))


            }

        } catch (e: Exception) {

        }
    }


    /**
     * Opens the premium dialog only when isClicked is true and a network is available; otherwise
     * it shows a network toast. Any dialog already under the "PremiumDialogue" tag is removed in
     * the same transaction, so only one copy is shown.
     */
    override fun onPremiumClick(isClicked: Boolean) {

        if (isClicked) {
            if (isInternetAvailable(this)) {
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                var prevFrag = fragmentManager.findFragmentByTag("PremiumDialogue")
                if (prevFrag != null) {
                    fragmentTransaction.remove(prevFrag)
                }
                fragmentTransaction.addToBackStack(null)
                var dialogFrag = PremiumDialog.newInstance("")
                dialogFrag.show(fragmentTransaction, "PremiumDialogue")
            } else Toast.makeText(
                applicationContext,
                getString(R.string.networ_error),
                Toast.LENGTH_SHORT
            ).show()
        }

    }


    /**
     * Bottom action views map to fixed states rather than toggles. layoutActionAppMode turns night
     * mode off and modeSwitch turns it on. layoutActionOrientation selects vertical and
     * orientationSwitch selects horizontal. Any other id, including unlisted views, acts as a back
     * press.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.layoutActionAppMode -> {
                setNightMode(false)
            }

            R.id.layoutActionOrientation -> {
                setOrientation(false)
            }

            // Renders the current page and opens OCRActivity with the image in memory. The menu
            // item itemRecogzineText saves the page to a file instead.
            R.id.layoutActionOcr -> {

                try {
                    pdfUri?.let {
                        extractBitmap(this, it, findViewById<PDFView>(R.id.pdfViewer).currentPage) { bitmap ->
                            if (BitmapManager.instance == null) {
                                // BitmapManager.instance is created on first use and reused
                                // afterwards.
                                BitmapManager.instance = BitmapManager()
                            }
                            val bitmapManager = BitmapManager.instance!!
                            // waits until no other thread holds the shared bitmap lock
                            synchronized(bitmapManager.lock) {}
                            // The full-page bitmap is handed over through the shared ImageHolder
                            // field, not through the Intent, and OCRActivity is expected to read
                            // it from there.
                            ImageHolder.bitmap = bitmap
                            startActivity(
                                Intent(
                                    this,
                                    OCRActivity::class.java
                                )
                            )

                        }
                    }
                } catch (e: Throwable) {

                }
            }
            R.id.modeSwitch -> {
                setNightMode(true)
            }

            R.id.orientationSwitch -> {
                setOrientation(true)
            }

            else -> {
                onBackPressed()
            }

        }
    }


    /**
     * While the search bar is open, back only restores the normal bar. Otherwise super is not
     * called here, and the screen closes only if the listener given to showInterstitial does so.
     */
    override fun onBackPressed() {

        if (!isNormalBarVisible) {
            toggleSearchBar() // Reset to default state
            return
        }

        interstitialAds?.showInterstitial(BackPressAdListener(this))
    }

    /**
     * Flips isNormalBarVisible and shows exactly one of the two bars, so the flag always matches
     * what is on screen.
     */
    fun toggleSearchBar() {
        val normalBar = findViewById<ConstraintLayout>(R.id.layoutNormalBar)
        val searchBar = findViewById<ConstraintLayout>(R.id.layoutSearchBar)

        isNormalBarVisible = !isNormalBarVisible

        normalBar.visibility = if (isNormalBarVisible) View.VISIBLE else View.GONE
        searchBar.visibility = if (isNormalBarVisible) View.GONE else View.VISIBLE
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bottom_sheet_menu_pdf, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * setIntent makes getIntent return the newest Intent. The new document is loaded only when
     * Utility reports storage permission.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (Utility.hasStoragePermission(
                this
            )
        ) {
            handleIntent(intent)
        }

    }

    override fun onDestroy() {
        // Cancels this activity's CoroutineScope, which stops pending renders, imports and the
        // delayed jump in loadComplete. It runs before super.onDestroy.
        cancel()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onPageChanged(page: Int, pageCount: Int) {
        if (page > 0) AppPreferences.getInstance(this)
            ?.putInt(fileName, page)
    }


    /**
     * Everything super wrote, including view and fragment state, is discarded. A recreated
     * activity therefore starts without restored state and loads again from its Intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()

    }


    override fun onScrollStateChanged(isScrolling: Boolean) {
    }


    /**
     * Renders one page on the IO dispatcher and passes the bitmap to callback, returning the Job.
     * An index at or beyond the page count renders nothing and never calls callback. callback runs
     * on the IO worker, not the main thread. Failures, including a null file descriptor hitting
     * !!, are caught by runCatching and only printed.
     */
    fun extractBitmap(
        activity: AppCompatActivity,
        uri: Uri,
        pageIndex: Int,

        callback: (Bitmap) -> Unit
    ): Job {

        return launch(Dispatchers.IO) {
            // the progress steps switch to the main thread around the rendering
            withContext(Dispatchers.Main) {
                activity.getString(R.string.processing_file)
            }
            val result = runCatching {
                val descriptor = activity.contentResolver.openFileDescriptor(uri, "r")!!
                val renderer = PdfRenderer(descriptor)
                try {
                if (renderer.pageCount > pageIndex) {
                    val page = renderer.openPage(pageIndex)
                    // PdfRenderer gives page width and height in points, so the bitmap has one
                    // pixel per point. A 612×792 US Letter page becomes a 612×792 bitmap.
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        ?: return@launch
                    val canvas = Canvas(bitmap)
                    // A new ARGB_8888 bitmap starts transparent, and PDF pages may leave parts
                    // unpainted. Filling with white first keeps those areas white in the OCR
                    // image.
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // PdfRenderer allows only one open page at a time, so the page is closed
                    // before the renderer is closed in finally.
                    page.close()
                    withContext(Dispatchers.Main) {
                    }
                    callback(bitmap)
                }
                } finally {
                    renderer.close()
                }
            }
            result.onSuccess {
                withContext(Dispatchers.Main) {
                }
            }
            result.exceptionOrNull()?.let { error ->
                error.printStackTrace()
                withContext(Dispatchers.Main) {
                }
            }
        }
    }

    /**
     * The saved locale is applied before setContentView so the inflated layout uses the chosen
     * language. Ads are requested only when online, when "adsRemoved" is false, and when remote
     * config data is present. handleIntent runs after the content view exists because it looks up
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        try {
            val context: Context = getBaseContext()
            val locale = Locale.getDefault()
            val str = locale.language
            Log.d(
                "default_language",
                " Default Language LocalHelper1.getLanguage: " + Locale.getDefault().language + " and Default Language is: " + str
            )
            // onConfigurationChanged reads the same key. If the preference is missing, getString
            // returns the device language passed as default, so LocaleManager.setDefaultLocale
            // runs only for a stored null.
            val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language11"
            val string = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, str)
            Log.d(
                "default_language",
                " Default Language LocalHelper1.getPersistedData: " + string + " and Default Language is: " + str
            )

            if (string == null) {
                LocaleManager.setDefaultLocale(this)
            } else {
                LocaleManager.setLocale(this, string)
            }
        } catch (E: Exception) {

        }
        setContentView(R.layout.pdfreader_screen)


        // Initialize ads managers
        interstitialAds = AdsManager(this)
        adsManagerSecondInterstial = AdsManager(this)

        // Load ads
        if (isOnline(this)) {
            if (!AppPreferences
                    .getInstance(this).preferences.getBoolean("adsRemoved", false)
            ) {
                val remoteConfigData =
                    viewModel.remoteconfig

                if (remoteConfigData != null) {
                    if (remoteConfigData.appOpenAd.show) {
                        viewModel.loadAppOpenAd()
                    }

                    // For each remote config entry, the first component decides whether the ad is
                    // requested at all, and the second is passed through to the load call
                    // unchanged.
                    remoteConfigData.pdfViewerScreenBackInterstitial.apply {
                        if (this.component1()) {
                            interstitialAds?.loadInterstitial(
                                getString(R.string.admob_pdf_reader_interstitial),
                                getString(R.string.fb_PdfViewerBackpressInterestitial),
                                this.component2()
                            )
                        }
                    }
                    remoteConfigData.pdfViewerScreenBackInterstitial2.apply {
                        if (this.component1()) {
                            adsManagerSecondInterstial.loadInterstitial(
                                getString(R.string.admob_pdf_reader_interstitial2),
                                getString(R.string.fb_PdfViewerBackpressInterestitial),
                                this.component2()
                            )
                        }
                    }
                    remoteConfigData.pdfViewerScreenNative.apply {
                        if (this.component1()) {
                            interstitialAds?.loadNativeAd(
                                "PDFReaderScreen",
                                getString(R.string.admob_PDF_Viewer_Native_Banner),
                                getString(R.string.fb_PDF_Viewer_Native_Banner),
                                this.component2(),
                                NativeAdListener(this@PDFReaderScreen),
                                1
                            )
                        }
                    }
                }
            }
        }


        // The first document load happens here; later Intents arrive through onNewIntent.
        handleIntent(intent)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(CloseClickListener(this))




        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()

        }
    }


    /**
     * Handles the overflow menu items. Items not listed fall to the else branch and act as back.
     * super's result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemSwithOrientation -> {
                q.a.a.d.a("$eventTag Orientation change clicked")
                // A true value is passed to setOrientation as isHorizontal. On the first tap the
                // flag becomes true, horizontal mode is loaded, and the title changes to
                // swipe_vertical, offering the way back.
                isVerticalSwipe = !isVerticalSwipe

                item.title = getString(
                    if (isVerticalSwipe) {
                        R.string.swipe_vertical
                    } else {
                        R.string.swipe_horizontal
                    }
                )
                setOrientation(isVerticalSwipe)
            }

            R.id.itemSwithMode -> {
                q.a.a.d.a("$eventTag Reader Mode change is clicked")
                // The title names the mode the next tap will switch to, so light_mode is shown
                // while night mode is on.
                isNightModeOn = !isNightModeOn
                item.title = getString(
                    if (isNightModeOn) {
                        R.string.light_mode
                    } else {
                        R.string.night_mode
                    }
                )
                setNightMode(isNightModeOn)
            }

            R.id.itemGotoPage -> {
                q.a.a.d.a("$eventTag Goto Page is clicked")

                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setMessage(getString(R.string.enter_page))

                // Digits only, at most five, so the entered value can never exceed 99999. Reading
                // it and jumping happen in GoToPageClickListener.
                val numberEditText = EditText(this).apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    maxLines = 1
                    filters = arrayOf(InputFilter.LengthFilter(5))
                }

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                layoutParams.leftMargin = resources.getDimension(R.dimen._20sdp).toInt()
                layoutParams.rightMargin = resources.getDimension(R.dimen._20sdp).toInt()

                numberEditText.layoutParams = layoutParams
                dialogBuilder.setView(numberEditText)

                dialogBuilder.setPositiveButton(getString(R.string.ok), GoToPageClickListener(numberEditText, this))
                dialogBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                dialogBuilder.show()
            }

            R.id.itemRecogzineText -> {
                try {


                    var uri = pdfUri
                    // Unlike layoutActionOcr, this saves the page as an image file and passes its
                    // path under "OCR_Activity_New". Because the callback runs on the IO
                    // dispatcher, the JPEG write stays off the main thread.
                    uri?.let { uri ->
                        if (isPasswordProtected) {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.file_is_password_protected),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            extractBitmap(
                                this,
                                uri,
                                findViewById<PDFView>(R.id.pdfViewer).currentPage
                            ) { bitmap ->
                                var file = FileUtils.createImageFile(this)
                                saveBitmap(
                                    bitmap, file
                                )
                                var o = Intent(
                                    this,
                                    OCRActivity::class.java
                                )
                                o.putExtra("OCR_Activity_New", file.absolutePath)
                                startActivity(o)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            R.id.itemShare -> {
                applicationContext?.let {
                    var fragmentManager = supportFragmentManager
                    var fragmentTransaction = fragmentManager.beginTransaction()
                    var prevFrag = fragmentManager.findFragmentByTag("ExportAsDialogue")
                    if (prevFrag != null) {
                        fragmentTransaction.remove(prevFrag)
                    }
                    fragmentTransaction.addToBackStack(null)
                    var dialogFrag = ExportAsDialog.newInstance()
                    // The dialog is skipped while the activity is finishing.
                    if (!isFinishing) {
                        dialogFrag.show(supportFragmentManager, "ExportAsDialogue")
                    }
                }
            }

            R.id.itemPrint -> {
                // A permission request is made only on API 32 and below without storage
                // permission. In every other case printing starts at once.
                if (!(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                            || Utility.hasStoragePermission(
                        this
                    ))) {
                    val permissionRequest = f.j.b.a(this)
                    permissionRequest.f(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    permissionRequest.b { _ ->
                        printDocument()
                    }
                    permissionRequest.c { _ ->
                        Utility.showMessage(this,
                            getString(R.string.this_feature_requires_storage_permission_to_work_properly)
                        )
                    }
                    permissionRequest.d { _ -> }
                    permissionRequest.a()
                } else {
                    printDocument()
                }
            }

            R.id.itemImportDoc -> {
                if (isPasswordProtected) {
                    Toast.makeText(
                        this,
                        getString(R.string.file_is_password_protected),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    var insertedGroupId = -1L
                    // Renders every page to a temp JPEG on the IO dispatcher and then stores them
                    // all as one new group. Holding pageList's monitor makes a second import
                    // started meanwhile wait instead of mixing its pages into the same list.
                    launch(Dispatchers.IO) {
                        synchronized(pageList) {
                        try {
                            // Clearing first drops any entries left from an earlier failed import,
                            // so only this document's pages reach saveFilesToGroup.
                            pageList.clear()
                            val uri = pdfUri ?: return@launch
                            val descriptor = contentResolver.openFileDescriptor(uri, "r") ?: return@launch
                            val renderer = PdfRenderer(descriptor)
                            for (index in 0 until renderer.pageCount) {
                                val page = renderer.openPage(index)
                                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                Canvas(bitmap).drawColor(Color.WHITE)
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                page.close()
                                saveBitmap(bitmap, createTempImageFile())
                            }
                            renderer.close()
                            // A document with zero pages creates no group.
                            if (pageList.isNotEmpty()) {
                                insertedGroupId = saveFilesToGroup()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        }
                    }
                }
            }

            else -> {
                this.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Reapplies the saved locale, then reloads the document in its current mode. The reload makes
     * the pages fit the new screen size and lets loadPdf update the ad container for the new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {

        try {
            val context: Context = getBaseContext()
            val locale = Locale.getDefault()
            val str = locale.language
            Log.d(
                "default_language",
                " Default Language LocalHelper1.getLanguage: " + Locale.getDefault().language + " and Default Language is: " + str
            )
            val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language11"
            val string = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, str)
            Log.d(
                "default_language",
                " Default Language LocalHelper1.getPersistedData: " + string + " and Default Language is: " + str
            )

            if (string == null) {
                LocaleManager.setDefaultLocale(this)
            } else {
                LocaleManager.setLocale(this, string)
            }
        } catch (E: Exception) {

        }
        setOrientation(isHorizontalMode)
        super.onConfigurationChanged(newConfig)
    }


    override fun onResume() {
        super.onResume()

        // Lets app-open ads show again after printDocument disabled them.
        AppOpenManager.canShowAd = true
    }

    /**
     * Waits one second on the main thread, then jumps to the page stored under fileName if it is
     * above zero and not past the page count. For example, a stored 7 with 10 pages calls
     * goToPage(7). It also plays the vertical tutorial once ever, and only for documents that are
     * not password protected.
     */
    override fun loadComplete(nbPages: Int) {
        launch {
            delay(1000L)
            val lastPage = AppPreferences.getInstance(this@PDFReaderScreen)
                .preferences.getInt(fileName, 0)
            val pdfViewer = findViewById<PDFView>(R.id.pdfViewer)
            if (pdfViewer.pageCount >= lastPage && lastPage > 0) {
                pdfViewer.goToPage(lastPage)
            }
        }
        val appPrefs = AppPreferences.getInstance(this)

        appPrefs?.let { prefs ->


            if (!isFinishing && !isPasswordProtected) {

                isVerticalTutorialShown =
                    prefs.getBoolean(verticalTutorialKey, false)
                isHorizontalTutorialShown =
                    prefs.getBoolean(horizontalTutorialKey, false)
                // The key is written before the check below, so the vertical animation cannot play
                // again on a later load even if it fails now.
                prefs.putBoolean(verticalTutorialKey, true)

                if (!isVerticalTutorialShown) {
                    isVerticalTutorialShown = true
                    try {
                        showTutorialAnimation(this, "vertical.json")
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Treats any load error for the current URI as a request for a password. A failure while a
     * prompt is already showing is reported as a wrong password, and then a fresh non-cancelable
     * dialog replaces the old one. With no current URI it does nothing.
     */
    override fun onError(throwable: Throwable) {

        val uri = currentUri
        uri?.let {
            if (isPasswordPrompt) {
                toast(getString(R.string.Incorrect_Password))
                isPasswordPrompt = false
            }

            isPasswordProtected = true
            passwordDialog?.let { dialog ->
                try {
                    dialog.cancel()
                } catch (e: Exception) {
                }
            }

            try {
                passwordDialog = null
                passwordDialog = Dialog(this)
                passwordDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                passwordDialog?.setCancelable(false)
                passwordDialog?.setContentView(R.layout.layout_edit_text)

                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels

                // The dialog takes 85% of the screen width, so a 1080-pixel-wide display gives 918
                // pixels.
                passwordDialog?.window?.setLayout(
                    (width * 0.85).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val yesBtn = passwordDialog?.findViewById<TextView>(R.id.tv_enter_open) as TextView
                val NoBtn = passwordDialog?.findViewById<TextView>(R.id.tv_enter_cancle) as TextView
                val number = passwordDialog?.findViewById<EditText>(R.id.etNumber) as EditText

                yesBtn.setOnClickListener(PasswordOpenClickListener(number, this@PDFReaderScreen, it))
                NoBtn.setOnClickListener(PasswordCancelClickListener(this@PDFReaderScreen))

                passwordDialog?.show()
                // Set only after show succeeds, so the next onError counts as a failed password
                // attempt.
                isPasswordPrompt = true
            } catch (e: Exception) {



            }
        }


    }


    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

}
