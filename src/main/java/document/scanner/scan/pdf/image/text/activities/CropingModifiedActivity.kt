package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.listeners.ClickHandler4
import app.listeners.MenuActionListener
import app.listeners.MultiClickListener
import app.listeners.MultiClickListener2
import app.listeners.TaggedClickListener
import app.listeners.CompressImageCoroutine
import app.listeners.InitializeCroppingCoroutine
import app.listeners.PermissionActivity
import com.github.rongi.rotate_layout.layout.RotateLayout
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.view.CropImageView
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * The crop screen: one row per page of the scan session, each cropped on its four corners in
 * turn; on the last page the pages go on to the filters screen, or back to the screen that asked
 * for a retake or an edit.
 */
class CropingModifiedActivity : PermissionActivity(), CoroutineScope {
    @JvmField
    var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** Added to the page tasks' context: a failed crop task ends quietly. */
    val contextElement: CoroutineContext = CoroutineExceptionHandler { _, _ -> }

    @JvmField
    var filesList = ArrayList<FilesTable>()
    @JvmField
    var currentPosition = 0
    @JvmField
    var imageDeleted = false
    var fileItem: FilesTable? = null
    var isRetake = false
    var groupId = -1
    var cropState = 0
    var currentBitmap: Bitmap? = null
    var cropPoints: Array<Point?>? = null

    lateinit var iv_crop: CropImageView
    lateinit var rotate_image: RotateLayout
    lateinit var tv_textcount: TextView
    lateinit var ivRebase: TextView
    lateinit var move_back: View
    lateinit var delet_image: View
    lateinit var root_move_left_right: View
    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_croping_modified)
        iv_crop = findViewById(R.id.iv_crop)
        rotate_image = findViewById(R.id.rotate_image)
        tv_textcount = findViewById(R.id.tv_textcount)
        ivRebase = findViewById(R.id.ivRebase)
        move_back = findViewById(R.id.move_back)
        delet_image = findViewById(R.id.delet_image)
        root_move_left_right = findViewById(R.id.root_move_left_right)
        progress = findViewById(R.id.crop_progress)
        groupId = intent.getIntExtra("GROUP_ID", -1)

        move_back.setOnClickListener(MultiClickListener2(this, 0))
        delet_image.setOnClickListener(ClickHandler4(this, 0))
        ivRebase.setOnClickListener(MultiClickListener(this, 0))
        findViewById<View>(R.id.crop_rotate).setOnClickListener {
            rotate_image.angle = (rotate_image.angle + 90) % 360
        }
        findViewById<View>(R.id.crop_previous).setOnClickListener(MenuActionListener(this, 0))
        findViewById<View>(R.id.crop_next).setOnClickListener(TaggedClickListener(this, 0))
        launch {
            showProgress(true)
            InitializeCroppingCoroutine(this@CropingModifiedActivity).initializeCropping(this)
            showProgress(false)
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /** Shows or hides the busy indicator; the page buttons do nothing while it shows. */
    fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Deletes a page file that a newer crop replaces. */
    fun removeOldFile(path: String) {
        val file = File(path)
        if (file.exists()) file.delete()
    }

    /** Keeps the corners shown for the page at [position] and whether it is cropped whole. */
    fun updatePage(position: Int) {
        val row = filesList[position]
        val points = iv_crop.cropPoints ?: return
        row.imageCropPoint1X = points[0].x
        row.imageCropPoint1Y = points[0].y
        row.imageCropPoint2X = points[1].x
        row.imageCropPoint2Y = points[1].y
        row.imageCropPoint3X = points[2].x
        row.imageCropPoint3Y = points[2].y
        row.imageCropPoint4X = points[3].x
        row.imageCropPoint4Y = points[3].y
    }

    /** A downscaled, upright copy of the page image at [path] (see CompressImageCoroutine). */
    fun getImagePath(context: Context, path: String?): String? =
        prepareImagePath(context, this, path)

    fun getCropPoints(row: FilesTable): Array<Point?> = Companion.getCropPoints(row)

    /**
     * Puts the corners on the whole image ([full]) or back on the found corners, and labels the
     * toggle with the other choice.
     */
    fun updateCropState(full: Boolean) {
        if (filesList.size > currentPosition && currentPosition >= 0) {
            filesList[currentPosition].isFite = full
        }
        if (full) {
            iv_crop.setFullImgCrop()
            ivRebase.text = getString(R.string.min)
        } else {
            cropPoints?.let { iv_crop.setCropPoints(it) }
            ivRebase.text = getString(R.string.fit)
        }
    }

    /**
     * All pages are cropped: a retake or edit returns to its caller; a new scan goes on to the
     * filters screen, which answers the screen that started the scan.
     */
    fun onCropFinished() {
        if (fileItem != null || intent.getStringExtra("EDIT_ACTIVITY_NAME") == "EDIT") {
            val data = Intent()
            data.putExtra("EDIT_ACTIVITY_FILE_NAME", filesList.firstOrNull()?.filePath)
            data.putExtra("ITEM_FILE_NEXT", fileItem)
            setResult(RESULT_OK, data)
        } else {
            val next = Intent(this, FiltersModifyActivity::class.java)
            next.putExtra("GROUP_ID", groupId)
            next.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(next)
        }
        finish()
    }

    companion object {
        @JvmField
        var sharedState = 0

        /** The fit toggle: the page's corners on the whole image, or back on the found ones. */
        @JvmStatic
        fun handleClick(activity: CropingModifiedActivity) {
            val list = activity.filesList
            if (activity.currentPosition in list.indices) {
                activity.updateCropState(!list[activity.currentPosition].isFite)
            }
        }

        @JvmStatic
        fun prepareImagePath(context: Context, activity: CropingModifiedActivity, path: String?): String? {
            if (path == null || context !is android.app.Activity) return null
            return CompressImageCoroutine(context, activity, path).compress()
        }

        /** The page's stored corners (top-left, top-right, bottom-right, bottom-left). */
        fun getCropPoints(row: FilesTable): Array<Point?> = arrayOf(
            Point(row.imageCropPoint1X, row.imageCropPoint1Y),
            Point(row.imageCropPoint2X, row.imageCropPoint2Y),
            Point(row.imageCropPoint3X, row.imageCropPoint3Y),
            Point(row.imageCropPoint4X, row.imageCropPoint4Y)
        )
    }
}
