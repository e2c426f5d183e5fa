package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ExportDialogListener
import app.callbacks.FilesItemsCallback
import app.group.FolderDocsAdapter
import app.group.PdfPrintAdapter
import app.listeners.FileOrderUpdater
import app.listeners.GroupFilesLoader
import app.listeners.GroupListSetupRunnable
import app.listeners.PermissionActivity
import app.listeners.PdfExportTask
import app.listeners.SaveImagesTask
import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.AppDatabase
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable
import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.helper.DataRepostroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * A document's pages, opened from the documents list with its GroupTable under "GROUP_ITEM": the
 * two-column grid (a drag-here row first and an add tile last), reorder, delete, export as PDF or
 * images, share and print.
 */
class GroupActivity : PermissionActivity(), CoroutineScope, FilesItemsCallback, ExportDialogListener {

    /** The page reordered by a drag, kept in the grid; pages that were reordered are saved. */
    interface ReorderListener {
        fun onReorder(list: ArrayList<FilesTable>)
    }

    val job: Job = Job()
    val extraContext: CoroutineContext get() = job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** The document shown; its row in the database. */
    @JvmField
    var groupTable: GroupTable? = null
    var group: GroupTable?
        get() = groupTable
        set(value) { groupTable = value }
    val currentGroup: GroupTable? get() = groupTable
    val groupId: Int get() = groupTable?.groupId ?: -1

    /** The grid's list: the pages in fileOrder, with the two placeholder tiles once loaded. */
    @JvmField
    var pdfList: ArrayList<FilesTable> = ArrayList()
    var filesList: ArrayList<FilesTable>
        get() = pdfList
        set(value) { pdfList = value }
    var files: MutableList<FilesTable>?
        get() = pdfList
        set(value) { pdfList = if (value is ArrayList) value else ArrayList(value ?: emptyList()) }
    var docItems: MutableList<FilesTable>?
        get() = pdfList
        set(value) { files = value }

    var docsAdapter: FolderDocsAdapter? = null
    var adapter: FolderDocsAdapter?
        get() = docsAdapter
        set(value) { docsAdapter = value }
    val filesAdapter: FolderDocsAdapter? get() = docsAdapter

    /** The one database, under the names the files reach it by. */
    @JvmField
    val databaseProvider: Lazy<DatabaseProvider> = lazy { DatabaseProvider(applicationContext) }
    val database: DatabaseProvider get() = databaseProvider.value
    val databaseHolder: DatabaseProvider get() = databaseProvider.value

    private val dataRepositoryLazy: Lazy<Any> = lazy { DataRepositoryProvider(this).invoke() }

    /** Drive sync's record that pages changed. */
    fun dataRepository(): DataRepostroy = dataRepositoryLazy.value as DataRepostroy

    val preferences: Lazy<AppPreferences> = lazy { AppPreferences.getInstance(applicationContext) }

    lateinit var rv_group_list: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var groupNameTitle: TextView
    var gridLayputManger: GridLayoutManager? = null

    /** False while a page is being dragged. */
    var isNormalMode = true

    /** The last PDF exported from this screen. */
    var exportedPdf: File? = null

    /** Storage access for the page actions that write files (blank page, export). */
    lateinit var storagePermissionRequest: app.permission.MultiplePermissionsRequester

    fun getPermissionLauncher(): app.permission.MultiplePermissionsRequester = storagePermissionRequest

    /** Whether the screen is shown (a dialog may open over it). */
    val isScreenActive: Boolean
        get() = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)

    /**
     * Adds a blank white page of the first page's size (A4 at 150 dpi when there is none) to the
     * document: last when [atEnd], else at [position] among the pages; the grid is read again.
     */
    fun handleAddBlankPage(position: Int, atEnd: Boolean) {
        val pages = pages()
        Thread {
            val first = pages.firstOrNull()?.filePath?.let { BitmapFactory.decodeFile(it) }
            val bitmap = android.graphics.Bitmap.createBitmap(first?.width ?: 1240, first?.height ?: 1754, android.graphics.Bitmap.Config.ARGB_8888)
            first?.recycle()
            bitmap.eraseColor(android.graphics.Color.WHITE)
            val file = app.files.AppHelper.getPrivateImageFile(this, "blank_" + System.currentTimeMillis())
            FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            bitmap.recycle()
            val page = FilesTable(file.nameWithoutExtension, groupId, file.absolutePath)
            val order = ArrayList(pages)
            order.add(if (atEnd) order.size else position.coerceIn(0, order.size), page)
            val db = database.appDatabase()
            db.filesDao().insert(page)
            val saved = db.filesDao().findByGroupId(groupId).first { it.filePath == file.absolutePath }
            order[order.indexOf(page)] = saved
            order.forEachIndexed { index, item -> item.fileOrder = index + 1; db.filesDao().update(item) }
            dataRepository().setSysnOnUpdateOrDeleteFile()
            runOnUiThread { reloadFiles(this) }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)
        storagePermissionRequest = app.permission.MultiplePermissionsRequester(this, app.helpers.PermissionHelper.storagePermissions())
        groupTable = intent.getSerializableExtra("GROUP_ITEM") as GroupTable?
        rv_group_list = findViewById(R.id.rv_group_list)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        groupNameTitle = findViewById(R.id.groupNameTitle)
        groupNameTitle.text = groupTable?.groupName
        swipeRefresh.setOnRefreshListener { reloadFiles(this) }
        findViewById<android.view.View>(R.id.groupBack).setOnClickListener(app.listeners.ButtonClickListener(this, 2))
        findViewById<android.view.View>(R.id.groupCamera).setOnClickListener { onAddImageClicked() }
        findViewById<android.view.View>(R.id.groupExport).setOnClickListener(app.ui.RateAndDialogClickListener(this, 2))
        findViewById<android.view.View>(R.id.groupShare).setOnClickListener { handleExportOption(if (app.dialogs.ExportDialog.qualityMode == 104) EXPORT_IMAGES else EXPORT_PDF, true) }
        findViewById<android.view.View>(R.id.groupPrint).setOnClickListener { printPdf() }
        findViewById<android.view.View>(R.id.groupRename).setOnClickListener { showDialog(app.dialogs.ChangeGroupNameDialog(), "groupItem", groupTable, "ChangeGroupNameDialogue") }
        findViewById<android.view.View>(R.id.groupDelete).setOnClickListener { showDialog(app.dialogs.DeleteGroupDialog(), "groupId", groupId, "DeleteFolderDialogue") }
        findViewById<android.view.View>(R.id.groupSettings).setOnClickListener(app.listeners.ActionClickListener(this, 1))
        findViewById<android.view.View>(R.id.groupBlankFirst).setOnClickListener(app.ui.PickerClickListener(this, 2))
        findViewById<android.view.View>(R.id.groupBlankLast).setOnClickListener(app.ui.OptionClickListener(this, 2))
        // A page tile's delete icon asks through DeleteFileDialog.
        rv_group_list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: android.view.View) {
                view.findViewById<android.view.View>(R.id.deletePage)?.setOnClickListener {
                    val position = rv_group_list.getChildAdapterPosition(view)
                    val item = docsAdapter?.itemList?.getOrNull(position)
                    if (item != null) showDialog(app.dialogs.DeleteFileDialog(), "fileId", item.fileId, "DeleteFileDialogue")
                }
            }

            override fun onChildViewDetachedFromWindow(view: android.view.View) {}
        })
        GroupListSetupRunnable(true, this, database.appDatabase()).run()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor (1991) and the camera (1231) change pages: read them again.
        if (requestCode == 1991 || requestCode == 1231) {
            reloadFiles(this)
        }
    }

    /** Worker thread: reads the pages and shows them. */
    fun loadFiles(db: AppDatabase) {
        GroupFilesLoader(this, false).run()
    }

    /** The document's pages in their saved order. */
    fun loadFiles(): MutableList<FilesTable> {
        return database.appDatabase().filesDao().findByGroupId(groupId).sortedBy { it.fileOrder }.toMutableList()
    }

    /** The real pages of the grid in its order (a drag reorders the adapter's list), without the placeholder tiles. */
    fun pages(): ArrayList<FilesTable> = ArrayList((docsAdapter?.itemList ?: pdfList).filter { it.itemType != 1 && it.itemType != 2 })

    /** The camera screen adds the pages it takes to this document (ActionDispatcher), once the camera may be used. */
    override fun onAddImageClicked() {
        val camera = arrayOf(android.Manifest.permission.CAMERA)
        if (app.helpers.PermissionHelper.hasPermissions(this, camera)) {
            app.listeners.ActionDispatcher(this, 2).onConfirm()
        } else {
            app.helpers.PermissionHelper.requestPermissions(this, cameraPermissionRequest, app.listeners.ActionDispatcher(this, 2))
        }
    }

    /**
     * A permission asked for here (camera, storage) was refused: the app's settings, where it can
     * be allowed, are offered.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.any { it != android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), getString(R.string.group_permission_denied), com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.group_settings), app.listeners.ClickDispatcher(this, 1)).show()
        }
    }

    /** Shows [dialog] with one argument (the document or the page it acts on). */
    private fun showDialog(dialog: androidx.fragment.app.DialogFragment, key: String, value: Any?, tag: String) {
        val args = Bundle()
        when (value) {
            is Int -> args.putInt(key, value)
            is java.io.Serializable -> args.putSerializable(key, value)
        }
        dialog.arguments = args
        if (!isFinishing) dialog.show(supportFragmentManager, tag)
    }

    /** A page dropped on the drag-here row becomes the first page. */
    override fun onItemDropped(item: FilesTable) {
        val list = docsAdapter?.itemList ?: return
        list.remove(item)
        list.add(1, item)
        GroupReorderCallback(this).onReorder(list)
        docsAdapter?.notifyDataSetChanged()
    }

    override fun setDragMode(enabled: Boolean) {
        isNormalMode = enabled
        swipeRefresh.isEnabled = enabled
    }

    /**
     * Pages changed (a delete, from its worker thread): the grid is read again, and the cover
     * becomes the first page left (a document left without pages is deleted).
     */
    override fun onFilesChanged(changed: Boolean) {
        if (changed) runOnUiThread { reloadFiles(this, true) }
    }

    /** The save dialog's (ExportDialog) choice: its format and the quality it stored. */
    override fun onExportFileExtensionSelected() {
        exportPdf(app.dialogs.ExportDialog.qualityMode, this)
    }

    /**
     * Export as a PDF or the pages as images; [share] hands the result to another app instead of
     * keeping it.
     */
    fun handleExportOption(format: Int, share: Boolean) {
        val pages = pages()
        if (pages.isEmpty()) {
            Toast.makeText(this, getString(R.string.group_no_pages), Toast.LENGTH_SHORT).show()
            return
        }
        if (format == EXPORT_PDF) {
            Thread(PdfExportTask(this, share)).start()
        } else {
            Thread(SaveImagesTask(ArrayList(docsAdapter!!.itemList), this, share)).start()
        }
    }

    /**
     * Draws each page of [list] (placeholders skipped) on a page of [document] no wider than 1080
     * px, scaled by the PDF quality, and records the page numbers written in [written].
     */
    fun addPagesToPdf(list: List<FilesTable>, document: PdfDocument, written: ArrayList<Int>, file: File) {
        var quality = preferences.value.imageQualityPdf
        if (quality == 100) quality = 98
        var number = 0
        for (item in list) {
            if (item.itemType == 1 || item.itemType == 2) continue
            val bitmap = BitmapFactory.decodeFile(item.filePath) ?: continue
            val width = minOf(bitmap.width, 1080) * quality / 100
            val height = (bitmap.height.toLong() * width / bitmap.width).toInt()
            number++
            val page = document.startPage(PdfDocument.PageInfo.Builder(width, height, number).create())
            page.canvas.drawBitmap(bitmap, null, Rect(0, 0, width, height), null)
            document.finishPage(page)
            bitmap.recycle()
            written.add(number)
        }
    }

    /** Prints a PDF built from the pages as the grid shows them now. */
    fun printPdf() {
        val pdf = File(cacheDir, "print.pdf")
        val pages = pages()
        launch {
            val document = PdfDocument()
            val written = ArrayList<Int>()
            withContext(Dispatchers.IO) { addPagesToPdf(pages, document, written, pdf) }
            if (written.isEmpty()) {
                document.close()
                Toast.makeText(this@GroupActivity, getString(R.string.group_no_pages), Toast.LENGTH_SHORT).show()
                return@launch
            }
            withContext(Dispatchers.IO) { FileOutputStream(pdf).use { document.writeTo(it) } }
            document.close()
            val printManager = getSystemService(PRINT_SERVICE) as PrintManager
            printManager.print(groupTable?.groupName ?: pdf.name, PdfPrintAdapter(this@GroupActivity, Uri.fromFile(pdf), ""), PrintAttributes.Builder().build())
        }
    }

    /** Deletes the document: its files, its pages and its row, recorded for Drive sync. */
    fun deleteGroup() {
        val db = database.appDatabase()
        for (item in db.filesDao().findByGroupId(groupId)) {
            deletePageFiles(item)
        }
        db.filesDao().deleteByGroupId(groupId)
        db.groupDao().deleteById(groupId)
        dataRepository().setSysnOnUpdateOrDeleteFile()
        finish()
    }

    /** Deletes a page's files and records their names for Drive sync. */
    fun deletePageFiles(item: FilesTable) {
        val table = DeleteImagesTable()
        val file = File(item.filePath ?: "")
        if (file.exists()) {
            table.name = file.name
            file.delete()
        }
        val original = File(item.originalFilePath ?: "")
        if (original.exists()) {
            table.orgFileName = original.name
            original.delete()
        }
        database.appDatabase().deleteImagesDao().insert(table)
    }

    /** The document's Room database, as the files reach it. */
    class DatabaseProvider(private val context: android.content.Context) {
        fun appDatabase(): AppDatabase = AppDatabase.getInstance(context)
        fun database(): AppDatabase = appDatabase()
        fun getDatabase(): AppDatabase = appDatabase()
    }

    companion object {
        /** The export dialog's formats (ExportAsDialog.exportFormat): 101 images, 102 PDF. */
        const val EXPORT_IMAGES = 101
        const val EXPORT_PDF = 102

        /**
         * The export dialog's Save (ClickDispatcher2): [mode] is its ExportDialog.qualityMode, 104
         * the pages as images and any other value a PDF, at the quality the dialog stored.
         */
        @JvmStatic
        fun exportPdf(mode: Int, activity: GroupActivity) {
            activity.handleExportOption(if (mode == 104) EXPORT_IMAGES else EXPORT_PDF, false)
        }

        /**
         * The export as the storage-permission callback resumes it (GroupDeleteListener): the
         * same as [exportPdf], with the mode captured when permission was asked for.
         */
        @JvmStatic
        fun deleteItemAt(mode: Int, activity: GroupActivity) {
            exportPdf(mode, activity)
        }

        /** A blank page before the first page (the picker's "add gap", after storage access). */
        @JvmStatic
        fun handleAddGap(activity: GroupActivity) = activity.handleAddBlankPage(0, false)

        @JvmStatic
        fun setEnabledState(activity: GroupActivity, enabled: Boolean) {
            activity.setDragMode(enabled)
        }

        /** Reads the pages again and rebuilds the grid; [changed] after pages were removed (GroupRefreshRunnable). */
        @JvmStatic
        fun reloadFiles(activity: GroupActivity, changed: Boolean = false) {
            activity.swipeRefresh.isRefreshing = true
            Thread(GroupFilesLoader(activity, changed)).start()
        }
    }
}

/** Saves a reordered grid: each page's fileOrder becomes its place among the pages. */
class GroupReorderCallback(private val activity: GroupActivity) : GroupActivity.ReorderListener {
    override fun onReorder(list: ArrayList<FilesTable>) {
        val pages = Ref.ObjectRef<ArrayList<FilesTable>>()
        pages.element = ArrayList(list.filter { it.itemType != 1 && it.itemType != 2 })
        Thread { FileOrderUpdater(pages, activity).update() }.start()
    }
}
