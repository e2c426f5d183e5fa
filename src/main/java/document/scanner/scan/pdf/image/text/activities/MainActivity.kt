package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import app.dialogs.ExportAsDialog
import app.listeners.ClickHandler3
import app.listeners.ClickHandler4
import app.listeners.MenuActionListener
import app.listeners.TaggedClickListener
import app.listeners.MenuActionClickListener
import app.listeners.ViewClickDispatcher
import app.listeners.ViewClickListener
import app.listeners.WorkStateObserver
import app.logging.ScreenClickListener
import document.scanner.scan.pdf.image.text.googleDrive.SyncSettings
import app.callbacks.ExportDialogListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.widget.PopupMenu
import app.runnables.SaveResultRunnable
import app.files.PdfShareRunnable
import app.dispatch.DispatchRunnable2
import app.tasks.ActionRunnable
import app.util3.AppUtils
import app.util3.BitmapScaler
import app.permission.MultiplePermissionsRequester
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.database.FilesTable
import android.content.Intent
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import document.scanner.scan.pdf.image.text.customViews.MainDrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogHelper
import app.group.GroupListAdapter
import app.picker.PickerLauncher
import callback.PickerCallback
import document.scanner.scan.pdf.image.text.photopicker.item.PickerSettingItem
import java.io.File
import app.listeners.GroupDateComparator2
import app.listeners.GroupNameComparator
import app.listeners.GroupNameSortComparator
import app.listeners.GroupTableDateComparator
import app.listeners.SelectAllCheckListener
import android.os.Bundle as ArgsBundle
import app.dialogs.ChangeGroupNameDialog
import app.dialogs.CreateFolderDialog
import app.dialogs.DeleteConfirmDialog
import app.dialogs.DeleteDialog
import app.dialogs.FolderOpenCallback
import app.listeners.ClickActionListener
import app.listeners.ClickHandler2
import app.listeners.FolderMoveRunnable
import app.listeners.MultiClickListener
import app.listeners.HdQualityCheckListener
import com.zipoapps.teldeza.TeldeZa
import app.prefs.AppPreferences
import app.progress.ProgressDialogHolder
import androidx.lifecycle.ViewModelProvider
import app.listeners.NavWidthSyncListener
import app.listeners.PermissionActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.helper.DataRepostroy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The main screen: the documents and folders at the root, or inside the folder opened from the
 * list, with the empty state when there are none, the toolbar and the drawer.
 */
class MainActivity : PermissionActivity(), CoroutineScope, GroupListAdapter.MainCallback,
    GroupListAdapter.ItemClickCallback, ExportDialogListener {

    companion object {
        /** groupId of the folder shown, or -1 for the root. */
        @JvmStatic
        var currentGroupId: Int = -1

        /** Whether a folder (rather than the root) is shown. */
        @JvmStatic
        var isInsideGroup: Boolean = false

        /** Set by the PDF reader when it goes back to the main screen. */
        @JvmStatic
        var returnedFromReader: Boolean = false

        /** Read by the dialog listener; set while a main-screen dialog is open. */
        @JvmField
        var sharedFlag: Boolean = false

        /** groupId of the document a picked-images flow goes into (groupItemExtra), if any. */
        @JvmStatic
        var GROUP_ID: Int? = null

        /** After a share of the selection: the list is read again. */
        @JvmStatic
        fun refreshFiles(activity: MainActivity) = activity.refreshFiles()

        /** The main screen in the foreground, if any. */
        private var resumedScreen: MainActivity? = null

        /** A dialog may be shown only while the main screen is in the foreground with its state unsaved. */
        @JvmStatic
        fun canShowDialog(context: Context): Boolean {
            val screen = resumedScreen ?: return false
            return screen.application == context.applicationContext && !screen.isFinishing &&
                !screen.supportFragmentManager.isStateSaved
        }

        /** Opens a document in its own screen. */
        @JvmStatic
        fun openGroupItem(item: GroupTable, activity: MainActivity) {
            val intent = Intent(activity, GroupActivity::class.java)
            intent.putExtra("GROUP_ITEM", item)
            activity.startActivity(intent)
        }
    }

    /**
     * The preferences the HD switch writes the image qualities to; the share and export jobs
     * read the quality through it (settings().imageQuality(), getPreferences().getQuality()).
     */
    class PrefsHolder(val prefs: AppPreferences) {
        fun settings(): PrefsHolder = this
        fun getPreferences(): PrefsHolder = this
        fun imageQuality(): Int = prefs.imageQuality
        fun getQuality(): Int = prefs.imageQualityPdf
    }

    fun appPreferences(): PrefsHolder = prefsHolder

    fun getAppPreferences(): PrefsHolder = prefsHolder

    /** The export dialogs' format codes: 102 a PDF, 101 page images. */
    val pdfMode: Int = 102
    val imageMode: Int = 101

    /** Request code of the storage permission asked before an export. */
    val permissionRequestCode: Int = 1235

    val prefsHolder: PrefsHolder by lazy { PrefsHolder(AppPreferences.getInstance(this)) }

    val job: Job = Job()
    val exceptionHandler: CoroutineExceptionHandler = QuietErrorHandler()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    // Resolved through Koin when first read, as DataRepositoryProvider does.
    private val dataRepository: Lazy<Any> = lazy { DataRepositoryProvider(this).invoke() }

    fun getDataRepository(): DataRepostroy = dataRepository.value as DataRepostroy

    @JvmField
    val groupAdapter = GroupListAdapter()

    fun getGroupAdapter(): GroupListAdapter = groupAdapter

    /** Whether every document at the root had all its pages on Drive when the list was loaded. */
    var isAllDataSynced: Boolean = true

    var drawerLayout: MainDrawerLayout? = null

    /** The drawer under the second name the merged listeners use. */
    val drawer_layout: MainDrawerLayout?
        get() = drawerLayout
    // Read-only: a setter would clash with Activity.setContentView(View).
    val contentView: View?
        get() = findViewById(R.id.contentView)
    lateinit var nav_view: View
    lateinit var toolbar: Toolbar
    lateinit var rvDocList: RecyclerView
    lateinit var emptyListLayout: View
    lateinit var tvEmptyListAlert: TextView
    lateinit var tvMoveOrCreate: TextView
    lateinit var newFolder: View
    lateinit var cons_scyn: View
    lateinit var selectAllItems: CompoundButton
    lateinit var isImageHighQuality: CompoundButton
    lateinit var progress_bar_tint: View
    lateinit var layoutCameraCV: View
    lateinit var layoutMsgTv: View
    lateinit var spotlight: TutorialSpotlight
    private lateinit var tvTitle: TextView

    fun getTitleView(): TextView = tvTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A new main screen opens at the root.
            currentGroupId = -1
        }
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        nav_view = findViewById(R.id.nav_view)
        toolbar = findViewById(R.id.toolbar)
        rvDocList = findViewById(R.id.rv_doc_list)
        emptyListLayout = findViewById(R.id.emptyListLayout)
        tvEmptyListAlert = findViewById(R.id.tvEmptyListAlert)
        tvMoveOrCreate = findViewById(R.id.tvMoveOrCreate)
        newFolder = findViewById(R.id.newFolder)
        cons_scyn = findViewById(R.id.cons_scyn)
        selectAllItems = findViewById(R.id.selectAllItems)
        isImageHighQuality = findViewById(R.id.isImageHighQuality)
        tvTitle = findViewById(R.id.tvTitle)
        progress_bar_tint = findViewById(R.id.progress_bar_tint)
        layoutCameraCV = findViewById(R.id.layoutCameraCV)
        layoutMsgTv = findViewById(R.id.layoutMsgTv)
        spotlight = TutorialSpotlight(this, findViewById(R.id.tutorialOverlay), findViewById(R.id.tvTutorialText))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close
        )
        drawerLayout!!.addDrawerListener(toggle)
        toggle.syncState()
        // The drawer is as wide as the screen's content.
        contentView!!.addOnLayoutChangeListener(NavWidthSyncListener(this))

        GroupListAdapter.docItemsList = ArrayList()
        GroupListAdapter.multiCheckBooleanArray = SparseBooleanArray()
        GroupListAdapter.multiSelectEnabled = false
        groupAdapter.context = this
        groupAdapter.calInstance = Calendar.getInstance()
        groupAdapter.simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        groupAdapter.mainActivityCalBack = this
        groupAdapter.onDocItemClickCallback = this
        findViewById<View>(R.id.ivSort).setOnClickListener(ClickActionListener(this, 1))
        findViewById<View>(R.id.ivMoveTo).setOnClickListener(MultiClickListener(this, 1))
        findViewById<View>(R.id.ivDeleteSelected).setOnClickListener { deleteSelection() }
        findViewById<View>(R.id.ivShareSelected).setOnClickListener { shareSelection() }
        findViewById<View>(R.id.ivDeleteFolder).setOnClickListener(ClickHandler2(this, 2))
        newFolder.setOnClickListener(ClickHandler3(this, 2))
        layoutCameraCV.setOnClickListener(ClickHandler4(this, 1))
        findViewById<View>(R.id.ivImport).setOnClickListener(MenuActionListener(this, 1))
        findViewById<View>(R.id.ivImportMedia).setOnClickListener(TaggedClickListener(this, 1))
        cons_scyn.setOnClickListener(MenuActionClickListener(2, this))
        // The drawer's entries.
        findViewById<View>(R.id.navSettings).setOnClickListener(com.google.android.material.search.MultiClickListener(this, 3))
        findViewById<View>(R.id.navLanguage).setOnClickListener(ViewClickDispatcher(this, 2))
        findViewById<View>(R.id.navWidgets).setOnClickListener(ScreenClickListener(this, 2))
        findViewById<View>(R.id.navAllPdf).setOnClickListener(com.google.android.material.search.ActionClickListener(this, 2))
        findViewById<View>(R.id.navDrive).setOnClickListener(MenuActionClickListener(2, this))
        findViewById<View>(R.id.navPremium).setOnClickListener { showPremiumPrompt() }
        findViewById<View>(R.id.navSignature).setOnClickListener(com.google.android.material.search.i_2(this, 3))
        findViewById<View>(R.id.navSupport).setOnClickListener(app.listeners.ClickHandler(this, 1))
        findViewById<View>(R.id.navRate).setOnClickListener(app.listeners.ClickDispatcher3(this, 2))
        findViewById<View>(R.id.navSubscriptions).setOnClickListener(app.listeners.ViewClickDispatcher2(this, 3))
        findViewById<View>(R.id.navLink).setOnClickListener(app.logging.FolderClickListener(this, 2))
        findViewById<View>(R.id.navClose).setOnClickListener(ViewClickListener(this, 2))
        findViewById<View>(R.id.layoutHdQuality).setOnClickListener(app.pdf.share.ClickHandler(this, 3))
        // The toolbar's back (inside a folder or while selecting) and the sync strip's close.
        findViewById<View>(R.id.tvBack).setOnClickListener(app.listeners.ToolbarClickListener(this, 1))
        findViewById<View>(R.id.tvCloseSync).setOnClickListener(app.activity.MultiClickListener(this, 3))
        findViewById<View>(R.id.ivSort).visibility = View.VISIBLE
        rvDocList.layoutManager = LinearLayoutManager(this)
        rvDocList.adapter = groupAdapter
        selectAllItems.setOnCheckedChangeListener(SelectAllCheckListener(this))
        isImageHighQuality.isChecked = prefsHolder.prefs.prefs.getBoolean("HdQualityCheck", false)
        isImageHighQuality.setOnCheckedChangeListener(HdQualityCheckListener(this))
        showTitle(null)
        if (savedInstanceState != null && currentGroupId != -1) {
            // Recreated inside a folder: its title and delete button show again.
            tvTitle.text = savedInstanceState.getCharSequence("folderTitle") ?: getString(R.string.app_name)
            isInsideGroup = true
            findViewById<View>(R.id.ivDeleteFolder).visibility = View.VISIBLE
        }
        // The Drive sync's state shows in the strip above the list.
        syncSettings.isSynWorking().observe(this, LiveDataObserverAdapter(WorkStateObserver(this)))
        spotlight.startIfFirstRun()
    }

    private val syncSettings: SyncSettings by lazy { androidx.work.e_2.d(this).a(SyncSettings::class, null, null) }

    /** A background task (import, export) has finished: its progress closes and the list is read again. */
    fun onTaskFinished() {
        ProgressDialogHelper.dismissProgress()
        loadDocuments()
    }

    override fun onResume() {
        super.onResume()
        resumedScreen = this
        if (returnedFromReader) {
            // Back from the PDF reader (which may have imported a document): the list is read once the screen shows.
            returnedFromReader = false
            rvDocList.post(app.compat.DispatchRunnable(this, 4))
        } else {
            loadDocuments()
        }
    }

    override fun onPause() {
        if (resumedScreen === this) resumedScreen = null
        super.onPause()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence("folderTitle", tvTitle.text)
    }

    /**
     * Reads the items of the folder shown from the database and puts them in the list: at the
     * root through updateGroupData, which also tells whether every document is synced; inside a
     * folder through sortDocListUpdate. Both drop (and delete) documents that have no page left.
     */
    fun loadDocuments() {
        val groupId = currentGroupId
        launch {
            val docs = withContext(Dispatchers.IO) {
                getDataRepository().getDatabase().getGroupDao().getGroupsByFolderId(groupId)
            }
            sortBy(docs, savedSortOrder())
            if (groupId == -1) {
                val isAllSynced = Ref.BooleanRef()
                isAllSynced.element = true
                withContext(Dispatchers.IO) { updateGroupData(this@MainActivity, docs, isAllSynced) }
                isAllDataSynced = isAllSynced.element
                synchronized(groupAdapter) {
                    GroupListAdapter.docItemsList = docs
                    groupAdapter.notifyDataSetChanged()
                }
            } else {
                sortDocListUpdate(this, this@MainActivity, docs)
            }
            updateEmptyState()
        }
    }

    /** Shows the list, or the empty state of the root or of a folder when it has no items. */
    fun updateEmptyState() {
        val isEmpty = GroupListAdapter.docItemsList.isEmpty()
        rvDocList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        emptyListLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (currentGroupId == -1) {
            tvEmptyListAlert.text = getString(R.string.main_empty_list_alert_text)
            tvMoveOrCreate.visibility = View.GONE
            newFolder.visibility = View.VISIBLE
        } else {
            // Inside a folder: the empty-folder alert.
            ActionRunnable(this, 5).run()
        }
    }

    private fun showTitle(folder: GroupTable?) {
        tvTitle.text = folder?.groupName ?: getString(R.string.app_name)
        isInsideGroup = folder != null
        findViewById<View>(R.id.ivDeleteFolder).visibility = if (folder != null) View.VISIBLE else View.GONE
        updateBackVisibility()
    }

    /** The toolbar's back shows inside a folder and while documents are being selected. */
    private fun updateBackVisibility() {
        val canGoBack = currentGroupId != -1 || GroupListAdapter.multiSelectEnabled
        findViewById<View>(R.id.tvBack).visibility = if (canGoBack) View.VISIBLE else View.GONE
    }

    override fun onFolderOpened(table: GroupTable) {
        currentGroupId = table.groupId
        showTitle(table)
        loadDocuments()
    }

    override fun onMultiSelectChanged(enabled: Boolean) {
        if (!enabled) {
            GroupListAdapter.multiCheckBooleanArray.clear()
            setAllSelected(false)
        }
        selectAllItems.visibility = if (enabled) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivMoveTo).visibility = selectAllItems.visibility
        findViewById<View>(R.id.ivDeleteSelected).visibility = selectAllItems.visibility
        findViewById<View>(R.id.ivShareSelected).visibility = selectAllItems.visibility
        updateBackVisibility()
    }

    override fun onSelectAllChanged(selected: Boolean) {
        setAllSelected(selected)
    }

    /**
     * Keeps the select-all box in step with the selection; the box's own listener is held off
     * meanwhile, so unchecking one row does not unselect the others.
     */
    fun setAllSelected(selected: Boolean) {
        groupAdapter.allSelected = selected
        if (selectAllItems.isChecked != selected) {
            selectAllItems.setOnCheckedChangeListener(null)
            selectAllItems.isChecked = selected
            selectAllItems.setOnCheckedChangeListener(SelectAllCheckListener(this))
        }
    }

    /** The order the sort dialog saved under SORTING_VAL ("" when none was chosen). */
    fun savedSortOrder(): String =
        AppPreferences.getInstance(this).preferences.getString("SORTING_VAL", "") ?: ""

    private fun sortBy(docs: MutableList<GroupTable>, order: String) {
        when (order) {
            "SORT_DATE_DESC" -> docs.sortWith(GroupDateComparator2())
            "SORT_DATE_ASC" -> docs.sortWith(GroupTableDateComparator())
            "SORT_NAME_ASC" -> docs.sortWith(GroupNameComparator())
            "SORT_NAME_DESC" -> docs.sortWith(GroupNameSortComparator())
        }
    }

    /** Reorders the list shown in the order the sort dialog chose (SORT_{DATE,NAME}_{ASC,DESC}). */
    fun applySortOrder(order: String) {
        synchronized(groupAdapter) {
            val docs = ArrayList(GroupListAdapter.docItemsList)
            sortBy(docs, order)
            GroupListAdapter.docItemsList = docs
            GroupListAdapter.multiCheckBooleanArray.clear()
            groupAdapter.notifyDataSetChanged()
        }
    }

    /** The database of the documents, for the delete and move jobs. */
    fun databaseProvider(): DataRepostroy = getDataRepository()

    /** The progress shown while the selection is deleted. */
    val progressDialogHolder: Lazy<ProgressDialogHolder> = lazy {
        ViewModelProvider(this)[ProgressDialogHolder::class.java]
    }

    /** Drops the marks of rows the list no longer holds (or holds unmarked). */
    fun updateSelection() {
        val selection = GroupListAdapter.multiCheckBooleanArray
        for (i in selection.size() - 1 downTo 0) {
            if (selection.keyAt(i) >= GroupListAdapter.docItemsList.size || !selection.valueAt(i)) {
                selection.removeAt(i)
            }
        }
    }

    private fun <T : androidx.fragment.app.DialogFragment> showDialog(dialog: T, args: ArgsBundle, tag: String) {
        dialog.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        if (canShowDialog(this)) dialog.show(transaction, tag)
    }

    /** The create-folder dialog; moveItem: the selection goes into the new folder. */
    fun createNewFolder(moveItem: Boolean) {
        val args = ArgsBundle()
        args.putBoolean("moveItem", moveItem)
        showDialog(CreateFolderDialog(), args, "CreateFolderDialogue")
    }

    /** The move dialog's "new folder": a folder that the selection goes into. */
    fun reloadDocuments(moveItem: Boolean) {
        createNewFolder(moveItem)
    }

    /** Moves the selected documents into folderId; the callback closes the dialog that asked. */
    fun moveToFolder(folderId: Int, callback: FolderOpenCallback?) {
        updateSelection()
        val (selection, docs) = GroupListAdapter.createSelectionPair()
        Thread(FolderMoveRunnable(this, ArrayList(docs), selection.clone(), folderId, Ref.BooleanRef(), callback)).start()
    }

    /** A folder made from the move dialog: the selection goes into it. */
    fun openGroup(groupId: Int, callback: FolderOpenCallback) {
        moveToFolder(groupId, callback)
    }

    /** The export dialog for the selection (PDF or images); its choice comes to [handleExportOption]. */
    fun shareSelection() {
        updateSelection()
        if (GroupListAdapter.multiCheckBooleanArray.indexOfValue(true) < 0) {
            Toast.makeText(this, getString(R.string.please_select_a_file), Toast.LENGTH_SHORT).show()
            return
        }
        if (canShowDialog(this)) ExportAsDialog.newInstance().show(supportFragmentManager, "ExportAsDialog")
    }

    /** The delete confirmation for the selection; with nothing selected only a toast shows. */
    fun deleteSelection() {
        updateSelection()
        if (GroupListAdapter.multiCheckBooleanArray.indexOfValue(true) < 0) {
            Toast.makeText(this, getString(R.string.please_select_a_file), Toast.LENGTH_SHORT).show()
            return
        }
        showDialog(DeleteConfirmDialog(), ArgsBundle(), "DeleteConfirmDialogue")
    }

    override fun onRenameClicked(table: GroupTable) {
        val args = ArgsBundle()
        args.putSerializable("groupItem", table)
        showDialog(ChangeGroupNameDialog(), args, "ChangeGroupNameDialogue")
    }

    override fun onDeleteClicked(table: GroupTable) {
        val args = ArgsBundle()
        args.putInt("groupItem", table.groupId)
        showDialog(DeleteDialog(), args, "DeleteDialogue")
    }

    override fun onShareClicked(table: GroupTable) {
        val args = ArgsBundle()
        args.putSerializable("groupItem", table)
        showDialog(app.dialogs.ExportAsDialogueSingleItem(), args, "ExportAsDialogueSingleItem")
    }


    /** The camera and storage permissions, asked before the camera opens. */
    fun getPermissionLauncher(): MultiplePermissionsRequester = allPermissionsRequest

    /** The media permission, asked before the import menus. */
    fun mediaPermissionRequester(): MultiplePermissionsRequester = mediaPermissionRequest

    /** The permissions were granted: the camera opens. */
    fun reload() {
        startCamera()
    }

    /** The camera screen; the pages it saves come back as a new document in the list. */
    fun startCamera() {
        val intent = Intent(this, CameViewActivity::class.java)
        if (currentGroupId != -1) intent.putExtra("SUB_FOLDER_ID_INT", currentGroupId)
        startActivity(intent)
    }

    /** Import from the device's images: the app's photo picker. */
    fun bindAllImagePopupMenu() {
        openImagePicker()
    }

    /** Import menu: images through the picker, or a PDF file's pages. */
    fun bindMediaPopupMenu() {
        val popup = PopupMenu(this, findViewById(R.id.ivImportMedia))
        popup.menu.add(0, 1, 0, R.string.main_import_images)
        popup.menu.add(0, 2, 1, R.string.main_import_pdf)
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == 1) openImagePicker()
            else {
                // The PDF list in import mode, as the import widget opens it: a picked PDF becomes a document.
                val intent = Intent(this, ReadPdfFilesActivity::class.java).putExtra("open_import_open", true)
                if (currentGroupId != -1) intent.putExtra("SUB_FOLDER_ID_INT", currentGroupId)
                startActivity(intent)
            }
            true
        }
        popup.show()
    }

    /** The sync strip: the Drive sync screen. */
    fun onActionClick() {
        startActivity(Intent(this, DriveUploadActivity::class.java))
    }

    /**
     * The export dialog's choice for the selected documents: their pages shared as images
     * (101), or as one PDF per document (102).
     */
    fun handleExportOption(format: Int, share: Boolean) {
        updateSelection()
        val (selection, docs) = GroupListAdapter.createSelectionPair()
        val groups = ArrayList<GroupTable>()
        for (i in 0 until selection.size()) {
            if (selection.valueAt(i) && selection.keyAt(i) < docs.size) groups.add(docs[selection.keyAt(i)])
        }
        if (groups.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_a_file), Toast.LENGTH_SHORT).show()
            return
        }
        // The share runnables close this wait dialog (DocumentHelper.dismissProgress).
        DocumentHelper.showWaitDialog(this)
        launch(Dispatchers.IO + exceptionHandler) {
            val dao = getDataRepository().getDatabase().getFilesDao()
            val pages = ArrayList<FilesTable>()
            for (group in groups) pages.addAll(dao.findByGroupId(group.groupId).sortedBy { it.fileOrder })
            if (format == imageMode) {
                runOnUiThread(SaveResultRunnable(4, this@MainActivity, writeImages(pages)))
            } else {
                val name = if (groups.size == 1) groups[0].groupName else ""
                runOnUiThread(PdfShareRunnable(4, this@MainActivity, writePdf(name, pages)))
            }
            withContext(Dispatchers.Main) { onDeleteCompleted() }
        }
    }

    /** Each page as a shareable JPEG, at most 1080 px wide and scaled by the image quality. */
    private fun writeImages(pages: List<FilesTable>): ArrayList<File> {
        val files = ArrayList<File>()
        val scale = appPreferences().settings().imageQuality() / 100.0
        pages.forEachIndexed { i, page ->
            val options = BitmapFactory.Options()
            options.inScaled = false
            val bitmap = BitmapFactory.decodeFile(page.filePath, options) ?: return@forEachIndexed
            val scaled = BitmapScaler.scaleToWidth(bitmap, minOf(bitmap.width, 1080)) ?: return@forEachIndexed
            val resized = DocumentHelper.scaleBitmap(scaled, (scaled.width * scale).toInt(), (scaled.height * scale).toInt())
            val file = File(DocumentHelper.createJpgFile(applicationContext, page.fileName + "_" + i).first)
            file.outputStream().use { resized?.compress(Bitmap.CompressFormat.JPEG, appPreferences().settings().imageQuality(), it) }
            files.add(file)
        }
        return files
    }

    /** One PDF of all the pages, a picture a page scaled by the PDF quality, in the app's folder. */
    private fun writePdf(name: String, pages: List<FilesTable>): File {
        val quality = getAppPreferences().getPreferences().getQuality() / 100.0
        val pdf = PdfDocument()
        pages.forEachIndexed { i, page ->
            val bitmap = BitmapFactory.decodeFile(page.filePath) ?: return@forEachIndexed
            val width = (bitmap.width * quality).toInt().coerceAtLeast(1)
            val height = (bitmap.height * quality).toInt().coerceAtLeast(1)
            val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
            val pdfPage = pdf.startPage(PdfDocument.PageInfo.Builder(width, height, i + 1).create())
            pdfPage.canvas.drawBitmap(scaled, 0f, 0f, null)
            pdf.finishPage(pdfPage)
        }
        val fileName = name.ifEmpty { SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(java.util.Date()) }
        val file = File(getExternalFilesDir(null) ?: filesDir, "$fileName.pdf")
        try {
            file.outputStream().use { pdf.writeTo(it) }
        } finally {
            pdf.close()
        }
        return file
    }

    /** After a sync round: the list reloads when everything or the open folder changed. */
    fun refreshDocuments(groupId: Int, reloadAll: Boolean) {
        if (reloadAll || groupId == currentGroupId) refreshGroups()
    }

    /** The sync worker ended in an error: the strip closes and the list shows the sync marks again. */
    fun runPendingAction() {
        runOnUiThread {
            cons_scyn.visibility = View.GONE
            DispatchRunnable2(this, 5).run()
        }
    }

    /** A posted step that waited for the screen: the list is read again. */
    fun handleDelayedAction() {
        refreshGroups()
    }

    /** The native ad shown in the list, if one loaded (the ad stand-ins never load one). */
    private var nativeAd: Any? = null

    fun NativeAddVariant(): Any? = nativeAd

    /** The next step of the tutorial: the current target loses its mark. */
    fun showNextTutorial() {
        spotlight.clearTarget()
    }

    /** Back to the documents and folders at the root. */
    fun showRoot() {
        currentGroupId = -1
        showTitle(null)
        loadDocuments()
    }

    /** The premium offer, when the HD switch is turned on unpaid. */
    fun showPremiumPrompt() {
        TeldeZa.getInstance().showPremiumOffering(this) {}
    }

    /** Unpaid, a fourth folder is refused and the premium offer opens. */
    fun onFolderLimitReached() {
        runOnUiThread {
            Toast.makeText(this, getString(R.string.folder_limit_reached), Toast.LENGTH_SHORT).show()
            showPremiumPrompt()
        }
    }

    /** The database, for the move job. */
    fun getDatabaseHelper(): DataRepostroy = getDataRepository()

    /** Before the move dialog: only marks of rows still shown count. */
    fun prepareMoveTo() {
        updateSelection()
    }

    /** After a rename, a new folder or a delete (called from worker threads): the list is read again. */
    fun refreshGroups() {
        runOnUiThread(DispatchRunnable2(this, 5))
    }

    fun disposeHandler() {
        refreshGroups()
    }

    fun refreshList() {
        refreshGroups()
    }

    /** After a move: the list leaves the selection mode. */
    fun refreshUi() {
        onDeleteCompleted()
    }

    /** Reads the folder shown again from the database. */
    fun refreshFiles() {
        loadDocuments()
    }

    /** After a delete the list leaves the selection mode. */
    fun onDeleteCompleted() {
        runOnUiThread {
            GroupListAdapter.multiSelectEnabled = false
            onMultiSelectChanged(false)
            groupAdapter.notifyDataSetChanged()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val drawer = drawerLayout
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (GroupListAdapter.multiSelectEnabled) {
            GroupListAdapter.multiSelectEnabled = false
            onMultiSelectChanged(false)
            groupAdapter.notifyDataSetChanged()
        } else if (currentGroupId != -1) {
            showRoot()
        } else {
            super.onBackPressed()
        }
    }

    /** Opens the app's photo picker; the images picked there come back to [onImagesPicked]. */
    fun openImagePicker() {
        PickerLauncher.launchPicker(this, PickerSettingItem(), object : PickerCallback {
            override fun onPicked(code: Int, paths: ArrayList<String>) {
                if (code == 1) onImagesPicked(paths)
            }
        })
    }

    /** The picked images (content URIs) are copied into the app, then cropped (pickedImages). */
    fun onImagesPicked(images: List<String>) {
        ProgressDialogHelper.showProgress(this, getString(R.string.please_wait))
        val results = Ref.ObjectRef<ArrayList<File>>()
        results.element = ArrayList()
        launch { pickedImages(this, this@MainActivity, images, results) }
    }
}
