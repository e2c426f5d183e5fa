package document.scanner.scan.pdf.image.text.activities

import android.content.Context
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
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogHelper
import app.group.GroupListAdapter
import app.listeners.GroupDateComparator2
import app.listeners.GroupNameComparator
import app.listeners.GroupNameSortComparator
import app.listeners.GroupTableDateComparator
import app.listeners.SelectAllCheckListener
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
class MainActivity : PermissionActivity(), CoroutineScope, GroupListAdapter.MainCallback {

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

    /** The preferences the HD switch writes the image qualities to. */
    class PrefsHolder(val prefs: AppPreferences)

    val prefsHolder: PrefsHolder by lazy { PrefsHolder(AppPreferences.getInstance(this)) }

    val job: Job = Job()
    val exceptionHandler: CoroutineExceptionHandler = QuietErrorHandler()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    // Resolved through Koin when first read, as the first commit's DataRepositoryProvider does.
    private val dataRepository: Lazy<Any> = lazy { DataRepositoryProvider(this).invoke() }

    fun getDataRepository(): DataRepostroy = dataRepository.value as DataRepostroy

    @JvmField
    val groupAdapter = GroupListAdapter()

    fun getGroupAdapter(): GroupListAdapter = groupAdapter

    /** Whether every document at the root had all its pages on Drive when the list was loaded. */
    var isAllDataSynced: Boolean = true

    var drawerLayout: DrawerLayout? = null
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
        rvDocList.layoutManager = LinearLayoutManager(this)
        rvDocList.adapter = groupAdapter
        selectAllItems.setOnCheckedChangeListener(SelectAllCheckListener(this))
        isImageHighQuality.isChecked = prefsHolder.prefs.prefs.getBoolean("HdQualityCheck", false)
        isImageHighQuality.setOnCheckedChangeListener(HdQualityCheckListener(this))
        showTitle(null)
    }

    /** A background task (import, export) has finished: its progress closes and the list is read again. */
    fun onTaskFinished() {
        ProgressDialogHelper.dismissProgress()
        loadDocuments()
    }

    override fun onResume() {
        super.onResume()
        resumedScreen = this
        loadDocuments()
    }

    override fun onPause() {
        if (resumedScreen === this) resumedScreen = null
        super.onPause()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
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
            tvEmptyListAlert.text = getString(R.string.empty_folder_alert_text)
            tvMoveOrCreate.visibility = View.VISIBLE
            newFolder.visibility = View.GONE
        }
    }

    private fun showTitle(folder: GroupTable?) {
        tvTitle.text = folder?.groupName ?: getString(R.string.app_name)
        isInsideGroup = folder != null
    }

    override fun onFolderOpened(table: GroupTable) {
        currentGroupId = table.groupId
        showTitle(table)
        loadDocuments()
    }

    override fun onMultiSelectChanged(enabled: Boolean) {
        if (!enabled) {
            GroupListAdapter.multiCheckBooleanArray.clear()
        }
        selectAllItems.visibility = if (enabled) View.VISIBLE else View.GONE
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
        runOnUiThread { loadDocuments() }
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
}
