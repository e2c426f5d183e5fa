/*
 * Lists the PDF files on the device and opens the one the user taps, either in the PDF reader
 * screen or, in import mode, in the import screen together with a sub-folder id. Before Android 11
 * (R), rows come from a media-store query for PDF mime types once storage permission is granted.
 * onLoadFinished turns that cursor into FilesModel rows kept in allFiles, and the search box
 * copies a filtered subset into the adapter's items. From R on, the search box and list are hidden
 * and root_continer is shown instead, and a picked document comes back through onActivityResult
 * with pickPdfRequestCode. onPause saves the list's scroll state and onLoadFinished restores it,
 * except right after a delete.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.i_2
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.vungle.ads.k0_2

import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.models.FilesModel
import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity

import app.group.FilesAdapter
import app.prefs.DividerDecoration
import handlers.RootClickListener
import app.listeners.MenuActionListener
import app.listeners.ReadPdfDialogListener
import app.listeners.ReadPdfRunnable
import app.listeners.TaggedClickListener
import toast.ToastHelper as MessageUtils
import app.prefs.LocaleHelper as PdfShareHelper
import app.util3.StorageUtils
import app.helpers.ActivityHelper as NavigationHelper
import app.helpers.PermissionHelper
import app.permission.MultiplePermissionsRequester

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Screen that supplies onCreateLoader, onLoadFinished and onLoaderReset for the PDF query, and
 * reacts to permission and picker results.
 */
class ReadPdfFilesActivity : AppCompatActivity(), k2.a_2.a_3<Cursor> {
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Scroll state saved in onPause and given back to the layout manager at the end of
     * onLoadFinished; it stays null until the first pause.
     */
    private var listState: Parcelable? = null
    /**
     * Built in onCreate with the required permissions; the getter below uses !!, so reading it
     * before onCreate throws.
     */
    private var permissionsRequester: mb.b_2? = null

    /** The storage requester the permission prompt asks through (MenuActionListener kind 2). */
    val mediaPermissionRequest: MultiplePermissionsRequester get() = permissionsRequester!!
    /**
     * Set in onCreate when the intent has "open_import_open"; openPdf uses it to choose which
     * screen opens.
     */
    var isImportMode = false
    lateinit var searchview: SearchView
    private lateinit var toolbar_pdf_reader: Toolbar
    private lateinit var rv_view_pdf: RecyclerView
    private lateinit var root_continer: ConstraintLayout
    private lateinit var tv_allow_permission: TextView
    private lateinit var iv_permision_image: ImageView
    private lateinit var tv_permison_text: TextView
    private lateinit var tv_permison_text_detail: TextView
    private lateinit var iv_no_pdf_found: ImageView
    private lateinit var tv_no_pdf: TextView

    // Set after a delete so the saved scroll position is not restored
    private var fileDeleted = false

    // Id of the loader that queries the PDF files
    val loaderId = 1

    /**
     * Checked in onActivityResult to tell a picker result from a reader result.
     */
    val pickPdfRequestCode = 2

    companion object {
        /** From Android 11 (R) the list is the document picker instead of the media store's PDFs. */
        const val MIN_ANDROID_R_SDK_VERSION = Build.VERSION_CODES.R
    }
    /**
     * The adapter's items are the rows on screen; they hold either all of allFiles or a
     * search-filtered copy of it.
     */
    private val filesAdapter: FilesAdapter = FilesAdapter()
    /**
     * The unfiltered rows from the last cursor; the search filter always reads from here, so
     * clearing the query brings every file back.
     */
    private val allFiles = ArrayList<FilesModel>()
    /**
     * Stays -1 unless the intent carries SUB_FOLDER_ID_INT; openPdf forwards it unchanged to the
     * import screen.
     */
    private var subFolderId = -1

    /**
     * Only results with this request code go through the grant check in
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode = 16

    /**
     * Passes the uri as a "path" string extra, so the receiving screen has to parse it back into a
     * Uri.
     */
    @Suppress("DEPRECATION")
    fun openPdf(uri: Uri) {
        if (!isImportMode) {
            val intent = Intent(this, PDFReaderScreenActivity::class.java)
            intent.putExtra("path", uri.toString())
            // Request code 123 makes onActivityResult reapply the PdfShareHelper key when the
            // reader returns.
            startActivityForResult(intent, 123)
        } else {
            val intent = Intent(this, ImportPdfActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the current task, so this list is gone once the
            // import screen opens.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("SUB_FOLDER_ID_INT", subFolderId)
            intent.putExtra("path", uri.toString())
            startActivity(intent)
        }
    }

    /**
     * Hides the permission prompt and shows the list; it leaves root_continer alone, so each
     * caller sets root_continer itself first.
     */
    fun showFileListState() {
        try {
            Log.e("asdq23123", "-3-")
            this.iv_permision_image.setVisibility(View.GONE)
            this.tv_permison_text.setVisibility(View.GONE)
            this.tv_permison_text_detail.setVisibility(View.GONE)
            this.tv_allow_permission.setVisibility(View.GONE)
            this.rv_view_pdf.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            Log.e("asdq23123", "-2-")
        }
    }

    /**
     * Hides both the list and root_continer and shows the permission image, texts and allow
     * button; errors are ignored.
     */
    fun showPermissionState() {
        try {
            this.root_continer.setVisibility(View.GONE)
            this.iv_permision_image.setVisibility(View.VISIBLE)
            this.tv_permison_text.setVisibility(View.VISIBLE)
            this.tv_permison_text_detail.setVisibility(View.VISIBLE)
            this.tv_allow_permission.setVisibility(View.VISIBLE)
            this.rv_view_pdf.setVisibility(View.GONE)
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes through the content resolver only when the user confirms; the cancel button gets
     * ReadPdfDialogListener.
     */
    fun buildDeleteDialog(uri: Uri): AlertDialog {
        return AlertDialog.Builder(this)
            .setTitle(getString(R.string.delet_file))
            .setMessage(getString(R.string.are_you_sure_you_want_to_delete_file))
            .setPositiveButton(
                getString(R.string.ok),
                { di, _ ->
                    try {
                        // Set before the delete so the next onLoadFinished skips restoring the old
                        // scroll position, which could point past the shortened list.
                        this@ReadPdfFilesActivity.fileDeleted = true
                        contentResolver.delete(uri, null, null)
                        // Passes loaderId and this activity again after the delete, so the deleted
                        // file drops out of allFiles when the next cursor arrives.
                        k2.a_2.a(this@ReadPdfFilesActivity).f(loaderId, this@ReadPdfFilesActivity)
                        di.dismiss()
                        // An open search is collapsed so the list is not left filtered by a query
                        // over rows that are about to be replaced.
                        if (!this@ReadPdfFilesActivity.searchview.isIconified) {
                            this@ReadPdfFilesActivity.searchview.setIconified(true)
                            this@ReadPdfFilesActivity.searchview.onActionViewCollapsed()
                        }
                    } catch (_: Exception) {
                    }
                })
            .setNegativeButton(
                getString(R.string.cancel), ReadPdfDialogListener())
            .create()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        try {
            if (!this.searchview.isIconified) {
                this.searchview.setIconified(true)
                this.searchview.onActionViewCollapsed()
            } else {
                super.onBackPressed()
                NavigationHelper.afterBackPressed(this)
            }
        } catch (_: Exception) {
            // If touching the search view throws, the screen still goes back as usual.
            super.onBackPressed()
            NavigationHelper.afterBackPressed(this)
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Created before setContentView, so it is ready before any view or listener can ask for
        // it.
        this.permissionsRequester = mb.b_2(this, PermissionHelper.requiredPermissions())
        try {
            // Reads the stored key and applies it, or applies the default key when none is stored;
            // the same step runs in onNewIntent and after the reader returns.
            val key = PdfShareHelper.getKey(this.baseContext)
            if (key == null) {
                PdfShareHelper.applyDefaultKey(this)
            } else {
                PdfShareHelper.applyKey(this, key)
            }
        } catch (_: Exception) {
        }

        setContentView(R.layout.activity_read_pdf_files)
        this.searchview = findViewById<View>(R.id.searchview) as SearchView
        this.toolbar_pdf_reader = findViewById<View>(R.id.toolbar_pdf_reader) as Toolbar
        this.rv_view_pdf = findViewById<View>(R.id.rv_view_pdf) as RecyclerView
        this.root_continer = findViewById<View>(R.id.root_continer) as ConstraintLayout
        this.tv_allow_permission = findViewById<View>(R.id.tv_allow_permission) as TextView
        this.iv_permision_image = findViewById<View>(R.id.iv_permision_image) as ImageView
        this.tv_permison_text = findViewById<View>(R.id.tv_permison_text) as TextView
        this.tv_permison_text_detail = findViewById<View>(R.id.tv_permison_text_detail) as TextView
        this.iv_no_pdf_found = findViewById<View>(R.id.iv_no_pdf_found) as ImageView
        this.tv_no_pdf = findViewById<View>(R.id.tv_no_pdf) as TextView
        if (intent != null) {
            intent.getStringExtra("pdf_open")
        }
        // Only the presence of the extra counts, not its value; import mode also renames the
        // toolbar.
        if (this.intent != null
            && this.intent.hasExtra("open_import_open")
        ) {
            this.isImportMode = true
            this.toolbar_pdf_reader.setTitle(getString(R.string.import_pdf))
        }
        if (this.intent != null && this.intent.hasExtra("SUB_FOLDER_ID_INT"))
        {
            this.subFolderId = intent.getIntExtra("SUB_FOLDER_ID_INT", -1)
        }
        // The query-based search is hidden from R on, because the list is not filled from the
        // media store there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.searchview.setVisibility(View.GONE)
        } else {
            this.searchview.setVisibility(View.VISIBLE)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Pre-R with permission: shows the list and starts the PDF query; without it, only the
            // permission prompt is visible.
            if (PermissionHelper.hasPermissions(this, PermissionHelper.requiredPermissions())) {
                this.rv_view_pdf.setVisibility(View.VISIBLE)
                this.root_continer.setVisibility(View.GONE)
                showFileListState()
                k2.a_2.a(this@ReadPdfFilesActivity).b(
                    loaderId, this@ReadPdfFilesActivity)
            } else {
                showPermissionState()
            }
        } else {
            // From R on no query is started here; onResume makes root_continer visible.
            this.rv_view_pdf.setVisibility(View.GONE)
            showFileListState()
        }
        this.toolbar_pdf_reader.setNavigationIcon(R.drawable.ic_back_arrow)
        this.toolbar_pdf_reader.setNavigationOnClickListener(
            TaggedClickListener(
                this,
                2))
        // The allow button goes through MenuActionListener kind 2, which the getter comment ties
        // to mediaPermissionRequest.
        this.tv_allow_permission.setOnClickListener(
            MenuActionListener(
                this,
                2))
        this.root_continer.setOnClickListener(
            RootClickListener(
                this,
                4))
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        this.linearLayoutManager = LinearLayoutManager(this, 1, false)
        this.linearLayoutManager!!.onSaveInstanceState()
        this.rv_view_pdf.setLayoutManager(this.linearLayoutManager)
        this.rv_view_pdf.setAdapter(filesAdapter)
        val dividerDecoration = DividerDecoration(this)
        this.rv_view_pdf.addItemDecoration(dividerDecoration)
        val itemAnimator = this.rv_view_pdf.getItemAnimator()
        if (itemAnimator != null) {
            // A zero change duration stops rows from cross-fading when notifyDataSetChanged
            // rebuilds the list.
            itemAnimator.changeDuration = 0
        }
        this.searchview.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Only hides the keyboard; returning false leaves the SearchView's own submit
                // handling in place, and the filter itself runs on each change.
                override fun onQueryTextSubmit(query: String): Boolean {
                    try {
                        val view: View = this@ReadPdfFilesActivity.searchview
                        val systemService = this@ReadPdfFilesActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                    } catch (_: Exception) {
                    }
                    return false
                }

                // Rebuilds the visible rows from allFiles on every keystroke; the running index
                // only counts rows and does not affect which match.
                override fun onQueryTextChange(newText: String): Boolean {
                    var index = 0
                    val arrayList = ArrayList<FilesModel>()
                    for (model in this@ReadPdfFilesActivity.allFiles) {
                        val nextIndex = index + 1
                        if (index < 0) {
                            throw ArithmeticException("Index overflow has happened.")
                        }
                        // Case-insensitive substring match: "inv" keeps "Invoice.pdf", and an
                        // empty query keeps every file.
                        if (model.fileName.contains(newText, true)) {
                            arrayList.add(model)
                        }
                        index = nextIndex
                    }
                    val filesAdapter = this@ReadPdfFilesActivity.filesAdapter
                    val items = filesAdapter.items
                    // The adapter's own list is cleared and refilled in place and then fully
                    // refreshed.
                    items.clear()
                    items.addAll(arrayList)
                    filesAdapter.notifyDataSetChanged()
                    return false
                }
            })
    }

    override fun onCreateLoader(id: Int, args: Bundle?): l2.c_2<Cursor> {
        // Asks the external files collection for rows whose mime type is application/pdf; the
        // columns read in onLoadFinished must be in this projection, or getColumnIndexOrThrow
        // throws.
        val projection = arrayOf("title", "_id", "_data", "mime_type", "date_added", "date_modified", "_display_name", "title", "_size")
        return l2.b_2(applicationContext, MediaStore.Files.getContentUri("external"), projection, "mime_type IN ('application/pdf')")
    }

    /**
     * Ignores a null cursor; otherwise it rebuilds allFiles row by row, refreshes the list and the
     * empty state, then handles the scroll position.
     */
    override fun onLoadFinished(loader: l2.c_2<Cursor>, data: Cursor?) {
        val cursor = data
        if (cursor != null) {
            this.allFiles.clear()
            val columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id")
            val columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("date_modified")
            val columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("_display_name")
            val columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("title")
            val columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("_size")
            val columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("_data")
            // Each row becomes one FilesModel; fields whose column is null keep the model's
            // defaults.
            while (cursor.moveToNext()) {
                val model = FilesModel()
                val id = cursor.getString(columnIndexOrThrow)
                val displayName = cursor.getString(columnIndexOrThrow3)
                val size = cursor.getString(columnIndexOrThrow5)
                val title = cursor.getString(columnIndexOrThrow4)
                val dateModified = cursor.getLong(columnIndexOrThrow2)
                val filePath = cursor.getString(columnIndexOrThrow6)
                // Display name is preferred and title is the fallback; if both are null the name
                // keeps its default.
                if (displayName != null) {
                    model.fileName = displayName
                } else if (title != null) {
                    model.fileName = title
                }
                if (filePath != null) {
                    model.string_uri = filePath
                }
                if (size != null) {
                    model.fileSize = size
                }
                try {
                    // date_modified is in seconds, so it is scaled to milliseconds: 60 becomes
                    // 60000 before formatting as dd-MMM-yyyy.
                    val date = Date(dateModified * 1000)
                    model.modeifyData = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(date)
                } catch (_: Exception) {
                }
                try {
                    // Builds a content uri from the row _id; a null or non-numeric id throws, the
                    // row is still added, and its url stays unset.
                    val withAppendedId = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id.toLong())
                    model.url = withAppendedId
                } catch (_: Exception) {
                }
                this.allFiles.add(model)
            }
            // While a search is open the filtered rows stay on screen; the new allFiles is used by
            // the next keystroke.
            if (this.searchview.isIconified) {
                val filesAdapter = this.filesAdapter
                val items = filesAdapter.items
                items.clear()
                items.addAll(this.allFiles)
                filesAdapter.notifyDataSetChanged()
            }
            try {
                // Zero rows swaps the list for the "no PDF" image and text.
                if (this.allFiles.size > 0) {
                    this.iv_no_pdf_found.setVisibility(View.GONE)
                    this.tv_no_pdf.setVisibility(View.GONE)
                    this.rv_view_pdf.setVisibility(View.VISIBLE)
                } else {
                    this.iv_no_pdf_found.setVisibility(View.VISIBLE)
                    this.tv_no_pdf.setVisibility(View.VISIBLE)
                    this.rv_view_pdf.setVisibility(View.GONE)
                }
            } catch (_: Exception) {
            }
            try {
                // The flag is consumed on the first load after a delete, so later loads restore
                // the scroll state again.
                if (this.fileDeleted) {
                    this.fileDeleted = false
                } else {
                    if (this.linearLayoutManager != null && this.listState != null) {
                        this.linearLayoutManager!!.onRestoreInstanceState(this.listState)
                    }
                }
            } catch (_: Exception) {
            }
            k2.a_2.a(this).d(loaderId)
        }
    }

    override fun onLoaderReset(loader: l2.c_2<Cursor>) {
    }

    /**
     * A grant check only runs for permissionRequestCode, but the settings snackbar below is
     * checked after every permission result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == this.permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                // Zero is PackageManager.PERMISSION_GRANTED; both of the first two results must be
                // granted.
                val firstGranted = grantResults[0] == 0
                val secondGranted = grantResults[1] == 0
                if (firstGranted && secondGranted) {
                    // From R on the list stays hidden and root_continer is shown; before R the
                    // query starts straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        this.rv_view_pdf.setVisibility(View.GONE)
                        this.root_continer.setVisibility(View.VISIBLE)
                        showFileListState()
                    } else {
                        this.rv_view_pdf.setVisibility(View.VISIBLE)
                        this.root_continer.setVisibility(View.GONE)
                        showFileListState()
                        k2.a_2.a(this).b(loaderId, this)
                    }
                } else {
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Shown whenever StorageUtils reports no permission, pointing the user to app settings
        // through the Settings action.
        if (!StorageUtils.isPermissionGranted(this)) {
            val string =
                "You have previously declined this Camera and storage permission .You must approve this permission in \"Permissions\" in the app settings on your device."

            val make = Snackbar.make(findViewById(android.R.id.content), string, 0)
                .setAction("Settings", k0_2(this, 3))

            val view = make.getView()
            val viewById = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            // Lets the long message wrap to five lines in the snackbar text view.
            viewById.setMaxLines(5)
            make.show()
        }
    }

    /**
     * Re-chooses the screen state on every resume, so a permission granted in settings brings the
     * list back and the query is started again.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                this.root_continer.setVisibility(View.VISIBLE)
                this.rv_view_pdf.setVisibility(View.GONE)
            } catch (_: Exception) {
            }
            showFileListState()
        } else if (StorageUtils.isPermissionGranted(this)) {
            try {
                this.rv_view_pdf.setVisibility(View.VISIBLE)
                this.root_continer.setVisibility(View.GONE)
            } catch (_: Exception) {
            }
            showFileListState()
            k2.a_2.a(this).b(loaderId, this)
        } else {
            showPermissionState()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 123) {
            try {
                // Runs when the reader screen with request code 123 returns, whatever its result
                // code.
                val key = PdfShareHelper.getKey(this.baseContext)
                if (key == null) {
                    PdfShareHelper.applyDefaultKey(this)
                } else {
                    PdfShareHelper.applyKey(this, key)
                }
            } catch (_: Exception) {
            }
        } else if (resultCode == -1 && requestCode == this.pickPdfRequestCode) {
            // Picker returned RESULT_OK (-1): the picked uri is opened, and a missing intent or
            // uri throws into the error message.
            val handler = Handler()
            try {
                val pickedUri = data!!.getData()
                openPdf(pickedUri!!)
            } catch (e: Exception) {
                MessageUtils.showMessage(this, getString(R.string.error_occured))
            }

            // The posted runnable runs one second later, whether opening succeeded or failed.
            handler.postDelayed(i_2(this, 3), 1000L)
        } else if (!(requestCode != this.pickPdfRequestCode || resultCode == -1)) {
            val handler2 = Handler()
            handler2.postDelayed(
                ReadPdfRunnable(),
                1000L)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true shows the inflated pdfreadermenu.
        menuInflater.inflate(R.menu.pdfreadermenu, menu)
        return true
    }

    /**
     * A new intent only reapplies the key; it does not re-read import mode or the sub-folder id.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            val key = PdfShareHelper.getKey(this.baseContext)
            if (key == null) {
                PdfShareHelper.applyDefaultKey(this)
            } else {
                PdfShareHelper.applyKey(this, key)
            }
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Captured here so that the next onLoadFinished, for example after onResume runs the query
        // again, can bring back this scroll position.
        if (this.linearLayoutManager != null) {
            this.listState = this.linearLayoutManager!!.onSaveInstanceState()
        }
    }
}
