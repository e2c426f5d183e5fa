package document.scanner.scan.pdf.image.text.activities

import document.scanner.scan.pdf.image.text.customViews.GridLinesView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.events.TaskRunnable
import app.helpers.PermissionHelper
import app.listeners.CameraScaleListener
import app.listeners.CameraSetupRunnable
import app.listeners.ActionClickListener2
import app.listeners.ButtonClickListener
import app.listeners.CameraTouchListener
import app.listeners.ClickDispatcher
import app.listeners.ClickDispatcher2
import app.listeners.NavigationClickListener
import app.listeners.OcrActionClickListener
import app.listeners.QrSearchClickListener
import app.listeners.PermissionActivity
import app.prefs.AppPreferences
import app.prefs.ScanSessionHolder
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * The camera screen: a CameraX preview of the back camera and a capture button. In single mode
 * each page goes straight to the crop screen; in batch mode the pages pile up (thumbnail and
 * count) until Done. Started for a retake (extra ITEM_FILE_NEXT) it hands the new page back.
 */
class CameViewActivity : PermissionActivity(), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    var imageCapture: ImageCapture? = null
    var camera: Camera? = null
    var cameraExecutor: ExecutorService? = null
    lateinit var previewView: PreviewView
    @get:JvmName("flashButtonView")
    lateinit var flashButton: ImageView
    lateinit var iv_grip: ImageView
    lateinit var grid: GridLinesView
    var isGridOn = false
    lateinit var layoutCaptureImage: View
    lateinit var profileImage: ImageView
    lateinit var imagesCount: TextView
    lateinit var llDelete: View
    lateinit var clSave: View
    private lateinit var multiModeLayout: View
    private lateinit var multiModeIndicator: View

    val activity: Activity
        get() = this
    val appSettings = CameraSettings()
    val capturedFiles: MutableList<File> = ArrayList()
    val imagesList: MutableList<File> get() = capturedFiles
    var isBatchMode = false
    var isEditImage = false
    var singleMode = false
    var itemFileNext: FilesTable? = null
    var filePath: String? = null
    var resultIndex = 0
    var editPosition = 0
    /** The caller's page the captured pages are for (the thumbnail's name for editPosition). */
    val pendingIndex: Int get() = editPosition
    private var cameraStarted = false

    /** The camera's stored settings (flash mode). */
    inner class CameraSettings {
        val prefs: AppPreferences
            get() = AppPreferences.getInstance(this@CameViewActivity)

        fun getCameraPrefs(): AppPreferences = prefs
    }

    fun getPrefManager(): CameraSettings = appSettings

    fun getFlashButton(): ImageView = flashButton

    /** Takes the last page of the batch away (its file too). */
    fun deleteLastImage() {
        if (capturedFiles.isEmpty()) return
        capturedFiles.removeAt(capturedFiles.size - 1).delete()
        if (capturedFiles.isEmpty()) llDelete.visibility = View.GONE
        updateBatchViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_came_view)
        previewView = findViewById(R.id.previewView)
        flashButton = findViewById(R.id.flashButton)
        iv_grip = findViewById(R.id.iv_grip)
        grid = findViewById(R.id.grid)
        iv_grip.setOnClickListener(app.logging.ToolbarClickListener(this, 1))
        layoutCaptureImage = findViewById(R.id.layoutCaptureImage)
        profileImage = findViewById(R.id.profileImage)
        imagesCount = findViewById(R.id.imagesCount)
        llDelete = findViewById(R.id.llDelete)
        clSave = findViewById(R.id.camera_done)
        llDelete.setOnClickListener { deleteLastImage() }
        multiModeLayout = findViewById(R.id.multi_mode_layout)
        multiModeIndicator = findViewById(R.id.multi_mode_indicator)
        multiModeLayout.setOnClickListener(com.yandex.mobile.ads.features.debugpanel.ui.ClickDispatcher(this, 2))
        cameraExecutor = Executors.newSingleThreadExecutor()

        itemFileNext = intent.getParcelableExtra("ITEM_FILE_NEXT")
        isEditImage = itemFileNext != null
        isBatchMode = isEditImage || intent.hasExtra("RESULT_INDEX")
        resultIndex = intent.getIntExtra("RESULT_INDEX", 0)
        editPosition = intent.getIntExtra("EDIT_POSITION", 0)
        singleMode = isBatchMode
        ScanSessionHolder.getInstance().setCapturedFiles(emptyList())
        updateBatchViews()
        layoutCaptureImage.setOnClickListener(ButtonClickListener(this, 0))
        findViewById<View>(R.id.camera_single_mode).setOnClickListener(ActionClickListener2(this, 0))
        findViewById<View>(R.id.camera_batch_mode).setOnClickListener {
            singleMode = false
            updateBatchViews()
        }
        clSave.setOnClickListener(ClickDispatcher2(this, 0))
        findViewById<View>(R.id.camera_qr).setOnClickListener(QrSearchClickListener(this, 0))
        findViewById<View>(R.id.camera_close).setOnClickListener(NavigationClickListener(this, 0))
        flashButton.setOnClickListener(ClickDispatcher(this, 0))

        if (!hasCameraPermission()) OcrActionClickListener(this, 0).onClick(null)
    }

    override fun onResume() {
        super.onResume()
        // The camera starts once its permission is held (at once, or back from the request).
        if (!cameraStarted && hasCameraPermission()) OcrActionClickListener(this, 0).onClick(null)
    }

    private fun hasCameraPermission() =
        PermissionHelper.hasPermissions(this, arrayOf(android.Manifest.permission.CAMERA))

    override fun onDestroy() {
        cancel()
        cameraExecutor?.shutdown()
        super.onDestroy()
    }

    /** Binds preview and capture of the back camera to this screen; pinch zooms, a tap focuses. */
    fun startCamera() {
        cameraStarted = true
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener(CameraSetupRunnable(future, this), ContextCompat.getMainExecutor(this))
        val detector = ScaleGestureDetector(this, CameraScaleListener(this))
        previewView.setOnTouchListener(CameraTouchListener(detector, this))
    }

    /** The capture button takes taps again once the last shot is handled. */
    fun preventEnabledCapture() {
        if (!isFinishing) layoutCaptureImage.isEnabled = true
    }

    /** A page was saved: in single mode it goes to the crop screen, in batch mode it is counted. */
    fun handleCapturedImage() {
        if (singleMode) {
            ScanSessionHolder.getInstance().addFiles(capturedFiles)
            openNextScreen()
        } else {
            updateBatchViews()
        }
    }

    /** The thumbnail of the last page and the count of the pages taken in batch mode. */
    private fun updateBatchViews() {
        val show = !singleMode && capturedFiles.isNotEmpty()
        multiModeLayout.visibility = if (show) View.VISIBLE else View.INVISIBLE
        multiModeIndicator.visibility = if (singleMode) View.GONE else View.VISIBLE
        if (show) runOnUiThread(TaskRunnable(this, 4))
    }

    /** The session's pages go to the crop screen, whose result answers this screen's caller. */
    fun openNextScreen() {
        val intent = Intent(this, CropingModifiedActivity::class.java)
        intent.putExtra("GROUP_ID", getIntent().getIntExtra("GROUP_ID", -1))
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }

    /** Hands the pages taken for the page at [position] back to the caller. */
    fun returnEditedPage(position: Int) {
        val data = Intent()
        data.putExtra("EDIT_POSITION", position)
        setResult(RESULT_OK, data)
        finish()
    }

    fun switchToQrMode() {
        startActivity(Intent(this, QrActivity::class.java))
        finish()
    }

    fun getMultiModeLayout(): View = multiModeLayout

    fun getMultiModeIndicator(): View = multiModeIndicator

    fun cameraPermissions() = cameraPermissionRequest

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The crop screen of a retake answers here; its answer goes on to this screen's caller.
        if (requestCode == 1234) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        @JvmField
        var sharedState = 0

        @JvmStatic
        fun finishWithIndex(activity: CameViewActivity, index: Int) {
            val data = Intent()
            data.putExtra("RESULT_INDEX", index)
            activity.setResult(RESULT_OK, data)
            activity.finish()
        }

        @JvmStatic
        fun finishDefault(activity: CameViewActivity) {
            activity.setResult(RESULT_OK)
            activity.finish()
        }

        @JvmStatic
        fun reload(activity: CameViewActivity) = activity.startCamera()

        @JvmStatic
        fun openCamera(activity: CameViewActivity) = activity.startCamera()

        /** The thumbnail: the captured pages go back to the caller for its page at [index]. */
        @JvmStatic
        fun openCapturedImagesAt(activity: CameViewActivity, index: Int) = activity.returnEditedPage(index)

        /** The thumbnail: the captured pages open on the crop screen. */
        @JvmStatic
        fun openCapturedImages(activity: CameViewActivity) = activity.openNextScreen()
    }
}
