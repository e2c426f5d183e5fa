package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.dispatch.ArgsDispatchRunnable
import app.files.AppHelper
import app.group.FilterAdapter
import app.listeners.ApplyFilterCoroutine
import app.listeners.ApplyFileCoroutine2
import app.listeners.ContrastSlideListener
import app.listeners.FileSelectedHandler
import app.listeners.FilterApplyCoroutine
import app.listeners.FilterApplyCoroutine2
import app.listeners.FilterApplyCoroutine3
import app.listeners.PermissionActivity
import app.listeners.ViewClickDispatcher
import app.listeners.ViewClickDispatcher2
import app.listeners.applyFileCoroutine
import app.listeners.applyFileCoroutine3
import app.listeners.applyFilterCoroutine2
import app.pdf.share.ClickHandler
import app.prefs.AppPreferences
import app.util3.DocumentHelper
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.android.material.search.i_2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.customViews.OwnCustomVerticalSlide
import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.GroupTable
import filters.FilterItem
import imagefilter.NativeFilters
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The filters screen: the crop screen's pages (the scan session's) one at a time, a preset (0..7)
 * or a list filter, contrast and brightness; "apply" writes every page through its filter and
 * saves them as a document (a new one, or the one under "GROUP_ID").
 */
open class FiltersModifyActivity : PermissionActivity(), CoroutineScope, FilterAdapter.FilterCallback {

    val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e(TAG, "filter work failed", e) }
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    /** Concurrent runs allowed for the No Shadow preview, the heaviest filter. */
    val maxParallelism = Runtime.getRuntime().availableProcessors().coerceIn(1, 2)

    @JvmField
    var filesList: ArrayList<FilesTable>? = null
    var currentPosition = 0
    var groupId = -1

    /** The current page as read from its file, and what the chosen filter made of it. */
    var originalBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null

    /** The chosen filter: 0..7 the presets, above 7 a list filter ([currentFilter]). */
    var selectedFilter = 0
    var currentFilter: FilterItem? = null

    /** 0.0 = not adjusted; contrast otherwise a factor 0.10..3.0, brightness -100..100. */
    var contrast = 0.0
    var brightness = 0.0

    @JvmField
    var actionStarted = false

    var filterAdapter: FilterAdapter? = null
    lateinit var llmFilters: LinearLayoutManager

    lateinit var ivMainFilters: ImageView
    lateinit var rl_filers: RotateLayout
    lateinit var tv_textcount: TextView
    lateinit var rl_root_britness: View
    lateinit var root_contrass: OwnCustomVerticalSlide
    lateinit var root_britness_root: OwnCustomVerticalSlide
    lateinit var tv_title_contrass: TextView
    lateinit var tv_title_britness: TextView
    lateinit var processing_text: TextView
    private lateinit var processingPanel: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters_modify)
        ivMainFilters = findViewById(R.id.iv_main_filerts)
        rl_filers = findViewById(R.id.rl_filers)
        tv_textcount = findViewById(R.id.tv_textcount)
        rl_root_britness = findViewById(R.id.rl_root_britness)
        root_contrass = findViewById(R.id.root_contrass)
        root_britness_root = findViewById(R.id.root_britness_root)
        tv_title_contrass = findViewById(R.id.tv_title_contrass)
        tv_title_britness = findViewById(R.id.tv_title_britness)
        processing_text = findViewById(R.id.processing_text)
        processingPanel = findViewById(R.id.rl_processing)
        groupId = intent.getIntExtra("GROUP_ID", -1)

        root_contrass.setOnProgressListener(ContrastSlideListener(this))
        root_britness_root.setOnProgressListener(BrightnessSlideListener())
        findViewById<View>(R.id.iv_filter_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_brightness).setOnClickListener(ViewClickDispatcher(this, 1))
        findViewById<View>(R.id.iv_next_page).setOnClickListener(i_2(this, 2))
        findViewById<View>(R.id.iv_previous_page).setOnClickListener(ClickHandler(this, 2))
        findViewById<View>(R.id.iv_apply_all).setOnClickListener(ViewClickDispatcher2(this, 1))

        val list = findViewById<RecyclerView>(R.id.rv_filters)
        llmFilters = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.layoutManager = llmFilters
        launch {
            withContext(Dispatchers.IO) { loadFirstImage() }
            val pages = filesList
            if (pages.isNullOrEmpty() || originalBitmap == null) {
                Toast.makeText(this@FiltersModifyActivity, R.string.filters_page_unreadable, Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }
            filteredBitmap = originalBitmap
            ivMainFilters.setImageBitmap(originalBitmap)
            rl_filers.angle = pages[0].routeAngle
            tv_textcount.text = "1 / ${pages.size}"
            val thumb = withContext(Dispatchers.Default) { thumbnail(originalBitmap!!) }
            filterAdapter = FilterAdapter().also {
                it.dataList = filterItems()
                it.bitMap = thumb
                it.iCallBack = this@FiltersModifyActivity
                list.adapter = it
            }
            // The scan settings' default filter: the single scan's for one page, the batch's for more.
            val setting = if (pages.size > 1) "SCAN_BATCH_SETTINGS" else "SCAN_SINGLE_SETTINGS"
            applyFilerFirstTime(AppPreferences.getInstance(this@FiltersModifyActivity).prefs.getString(setting, "Auto") ?: "Auto")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /** The presets 0..7, then the list filters. */
    private fun filterItems(): List<FilterItem> {
        val items = ArrayList<FilterItem>()
        PRESETS.forEach { items.add(FilterItem(it, null, false)) }
        androidx.work.c0_2.n(this).forEach { items.add(FilterItem(it.second, it.first, true)) }
        return items
    }

    private fun thumbnail(page: Bitmap): Bitmap {
        val scale = 150f / maxOf(page.width, page.height)
        if (scale >= 1f) return page
        return Bitmap.createScaledBitmap(page, maxOf(1, (page.width * scale).toInt()), maxOf(1, (page.height * scale).toInt()), true)
    }

    override fun onFilterSelected(itemPosition: Int, item: FilterItem) {
        AnalyticsLogger.tag("Filter_Screen_Events").log("filter_selected_${item.title}")
        selectedFilter = itemPosition
        currentFilter = item
        launch { loadFilterPreview(item, itemPosition) }
    }

    override fun onFilterApplied(itemPosition: Int) {
        llmFilters.scrollToPosition(itemPosition)
    }

    /** Brightness slider: 0..1 maps onto -100..100, applied after the contrast, from the page. */
    private inner class BrightnessSlideListener : OwnCustomVerticalSlide.ProgressListener {
        override fun onProgressChange(progress: Float) {
            tv_title_britness.text = "" + (progress * 100f).toInt() + " %"
        }

        override fun onProgressCompleteChange(progress: Float) {
            AnalyticsLogger.tag("Filter_Screen_Events").log("brightness_changed_to_${progress * 100}")
            brightness = brightnessOf(progress)
            val page = originalBitmap ?: return
            launch {
                val adjusted = withContext(Dispatchers.IO) {
                    var b = page
                    if (contrast != 0.0) b = NativeFilters.applyContrast(b, contrast.toFloat())
                    if (brightness != 0.0) b = NativeFilters.applyBrightness(b, brightness.toInt())
                    b
                }
                runOnUiThread(ArgsDispatchRunnable(4, this@FiltersModifyActivity, adjusted))
            }
        }
    }

    /** The gallery-copy setting the apply pipelines read. */
    fun isSaveToGalleryEnabled(): Boolean = AppPreferences.getInstance(this).isAutoSaveAlbum

    /** Apply to all pages has begun: the controls are covered by the progress panel. */
    fun startProcessing() {
        actionStarted = true
        processingPanel.visibility = View.VISIBLE
        processing_text.text = "0 / ${filesList?.size ?: 0}"
    }

    /**
     * Writes the pages from [index] on through the chosen filter, the contrast and the brightness,
     * each back over its file; the last one ends in [onAllFilesProcessed]. A page whose file can't
     * be read is left as it is.
     */
    fun loadFiles(index: Int, list: ArrayList<FilesTable>) {
        launch(Dispatchers.IO) {
            for (i in index until list.size) {
                val page = list[i]
                val file = File(page.filePath ?: "")
                val fileRef = Ref.ObjectRef<File>()
                fileRef.element = File(page.originalFilePath ?: page.filePath ?: "")
                // The crop screen's turn (routeAngle) is written into the page here, once.
                val decoded = BitmapFactory.decodeFile(file.path)?.let {
                    if (page.routeAngle % 360 != 0) AppHelper.rotateBitmap(it, page.routeAngle.toFloat()) else it
                }
                if (decoded == null) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@FiltersModifyActivity, R.string.filters_page_unreadable, Toast.LENGTH_SHORT).show()
                    }
                    if (i == list.size - 1) withContext(Dispatchers.Main) { onAllFilesProcessed() }
                    continue
                }
                val done = FileSelectedHandler(this@FiltersModifyActivity, i, fileRef)
                val count = Ref.IntRef()
                count.element = i + 1
                when (selectedFilter) {
                    0 -> applyFileCoroutine(this, i, decoded, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef())
                    1 -> ApplyFilterCoroutine(i, decoded, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef()).invokeSuspend(this)
                    2 -> ApplyFileCoroutine2(i, decoded, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef())
                    3 -> applyFilterCoroutine2(i, decoded, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef())
                    4 -> FilterApplyCoroutine(i, decoded, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef()).run(this)
                    5 -> FilterApplyCoroutine2(i, decoded, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef()).run(this)
                    6 -> applyFileCoroutine3(this, i, decoded, this@FiltersModifyActivity, file, count, Ref.ObjectRef(), done)
                    7 -> FilterApplyCoroutine3(i, decoded, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef()).process(this)
                    else -> {
                        // A list filter: its group first, then the same adjust-and-save as Original.
                        val group = currentFilter?.filterGroup
                        val filtered = group?.processFilter(decoded) ?: decoded
                        applyFileCoroutine(this, i, filtered, this@FiltersModifyActivity, file, done, count, Ref.ObjectRef())
                    }
                }
            }
        }
    }

    /**
     * Every page is written: they are saved as a document (a new one unless the pages came from
     * one); a new one opens in the document screen, pages added to one return to its screen.
     */
    fun onAllFilesProcessed() {
        launch {
            val pages = filesList ?: ArrayList()
            val group = withContext(Dispatchers.IO) {
                val db = DocumentHelper.injected.getDatabase()
                val now = System.currentTimeMillis()
                val isNew = groupId == -1
                saveGroup(
                    GroupTable(
                        getString(R.string.doc_scanner) + " " + SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.ENGLISH).format(Date(now)),
                        now, now, pages.firstOrNull()?.filePath, "FOLDER_TYPE_GROUP", -1
                    )
                )
                var order = if (isNew) 0 else (db.filesDao().findByGroupId(groupId).maxOfOrNull { it.fileOrder } ?: 0) + 1
                for (page in pages) {
                    page.groupId = groupId
                    if (page.fileId == 0 || isNew) {
                        page.fileOrder = order++
                        page.fileId = db.filesDao().insert(page).toInt()
                    } else {
                        db.filesDao().update(page)
                    }
                }
                db.groupDao().getGroupById(groupId)
            }
            processingPanel.visibility = View.GONE
            if (intent.getIntExtra("GROUP_ID", -1) != -1) {
                // Pages added to a document: the result goes back to its screen, which started
                // the camera (request 1231) and reads its pages again.
                setResult(RESULT_OK)
            } else {
                val intent = Intent(this@FiltersModifyActivity, GroupActivity::class.java)
                intent.putExtra("GROUP_ITEM", group)
                startActivity(intent)
            }
            finish()
        }
    }

    companion object {
        private const val TAG = "FiltersModifyActivity"

        /** The presets' names, in their filter numbers' order. */
        @JvmField
        val PRESETS = arrayOf("Original", "Auto", "Perfect", "No Shadow", "Polish", "Grey", "B & W", "B & W 2")

        @JvmField
        var sharedState = 0

        /** The brightness a slider position stands for: 0..1 onto -100..100. */
        @JvmStatic
        fun brightnessOf(progress: Float): Double = ((progress - 0.5f) * 200f).toDouble()
    }
}
