package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.core.impl.TaskRunnable
import app.activity.MultiClickListener
import app.dialogs.ProgressDialogHelper
import app.files.AppHelper
import app.files.AppHelper.Companion.createPrivateImageFile
import app.listeners.BitmapFileUtils
import app.listeners.ActionClickListener
import app.listeners.ClickHandler2
import app.listeners.SaveImageCoroutine
import app.listeners.PermissionActivity
import app.listeners.ToolbarClickListener
import app.ui.OptionClickListener
import app.ui.PickerClickListener
import app.ui.RateAndDialogClickListener
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPreferences
import app.prefs.ScanSessionHolder
import app.util3.DocumentHelper
import com.yandex.mobile.ads.features.debugpanel.ui.ClickDispatcher
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable
import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.helper.DataRepostroy
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The page editor, opened from a document's grid with the page under "ITEM_FILE" and its grid
 * position under "ItemPosition" (request 1991). Delete (after confirmation), re-crop and retake
 * (request 1250), rotate, share, share as a one-page PDF, save and OCR; RESULT_OK tells the
 * document screen to reload.
 */
class EditImageActivity : PermissionActivity(), CoroutineScope {
    val job: Job = Job()
    val ioDispatcher: CoroutineContext = CoroutineExceptionHandler { _, _ -> }
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /** The database the delete job reaches as `databaseHelper.value.getAppDatabase()`. */
    val databaseHelper: Lazy<DataRepostroy> = lazy { DocumentHelper.getInjected() }

    /** Tells the Drive sync that a page was changed or deleted. */
    val changeNotifier: Lazy<DataRepostroy> get() = databaseHelper

    /** The export quality the one-page PDF is written at. */
    val preferences: AppPreferences get() = AppPreferences.getInstance(this)

    lateinit var photoView: ImageView
    lateinit var deleteImage: View
    lateinit var expandImage: View
    lateinit var rotateImage: View
    lateinit var shareImageView: View
    lateinit var ivSaveImage: View
    lateinit var ocrEnhance: View
    lateinit var addSignature: View
    lateinit var imageRetake: View

    /** The pages the editor holds (the one opened) and the pager whose current item is the one shown. */
    val list_for_best: ArrayList<FilesTable> = ArrayList()
    lateinit var photoSlider: ViewPager2

    var currentImage: FilesTable? = null
    var item_file_next: FilesTable? = null
    var selected_item_value = 0
    val imagePath: String? get() = currentImage?.filePath
    val filePath: String? get() = imagePath

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image)
        @Suppress("DEPRECATION")
        currentImage = intent.getParcelableExtra("ITEM_FILE")
        item_file_next = currentImage
        selected_item_value = intent.getIntExtra("ItemPosition", 0)
        // The grid's first cell is its drag-here row, so the document's first page is at 1.
        sharedFlag = selected_item_value - 1
        photoView = findViewById(R.id.photoView)
        photoSlider = findViewById(R.id.photoSlider)
        currentImage?.let { list_for_best.add(it) }
        deleteImage = findViewById(R.id.deleteImage)
        expandImage = findViewById(R.id.expandImage)
        rotateImage = findViewById(R.id.rotateImage)
        shareImageView = findViewById(R.id.shareImageView)
        ivSaveImage = findViewById(R.id.ivSaveImage)
        ocrEnhance = findViewById(R.id.ocrEnhance)
        addSignature = findViewById(R.id.addSignature)
        imageRetake = findViewById(R.id.imageRetake)
        editedBitmap = null
        refreshImage()
        findViewById<View>(R.id.editBack).setOnClickListener(ClickDispatcher(this, 3))
        findViewById<View>(R.id.exportPdf).setOnClickListener { exportPdf() }
        deleteImage.setOnClickListener(ActionClickListener(this, 0))
        expandImage.setOnClickListener(RateAndDialogClickListener(this, 1))
        rotateImage.setOnClickListener { rotate() }
        shareImageView.setOnClickListener(ClickHandler2(this, 1))
        ivSaveImage.setOnClickListener(MultiClickListener(this, 2))
        ocrEnhance.setOnClickListener(ToolbarClickListener(this, 0))
        addSignature.setOnClickListener(OptionClickListener(this, 1))
        imageRetake.setOnClickListener(PickerClickListener(this, 1))
    }

    fun currentImage(): FilesTable = currentImage!!

    fun getCurrentFile(): FilesTable = currentImage()

    fun currentDocument(): FilesTable = currentImage()

    /** Shows the page: the rotated, unsaved bitmap when there is one, else the page file. */
    fun refreshImage() {
        val shown = editedBitmap ?: imagePath?.let { BitmapFactory.decodeFile(it) }
        photoView.setImageBitmap(shown)
    }

    fun refreshView() = refreshImage()

    /** Turns the shown page a quarter clockwise; saving writes it to the page file. */
    fun rotate() {
        val source = editedBitmap ?: imagePath?.let { BitmapFactory.decodeFile(it) } ?: return
        val matrix = Matrix()
        matrix.postRotate(90f)
        editedBitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        refreshImage()
    }

    fun shareImage() {
        DocumentHelper.shareImages(listOf(File(currentImage().filePath!!)), this)
    }

    /** The page as a one-page PDF, written off the screen's thread (TaskRunnable), then shared. */
    fun exportPdf() {
        ProgressDialogHelper.showProgress(this, getString(R.string.edit_pdf))
        Thread(TaskRunnable(this, 4)).start()
    }

    /** Save: the document screen is told to reload; SaveImageCoroutine writes the edited page and finishes. */
    suspend fun saveImage() {
        if (editedBitmap != null) changeNotifier.value.notifyChanged()
        withContext(Dispatchers.Main) { setResult(RESULT_OK) }
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (SaveImageCoroutine(this@EditImageActivity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    fun openOcr() {
        markSelected(ocrEnhance)
        try {
            sourceBitmap = BitmapFactory.decodeFile(imagePath)
        } catch (out: OutOfMemoryError) {
            sourceBitmap = null
        }
        if (sourceBitmap == null) {
            Toast.makeText(applicationContext, getString(R.string.your_device_memory_is_low), Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(this, OCRActivity::class.java)
            intent.putExtra("OCR_Activity_New", currentImage().filePath)
            startActivity(intent)
        }
    }

    /** Signing: the page goes to the signing screen, which saves it flattened (request 1252). */
    fun findSignature() {
        startActivityForResult(Intent(this, SignatureActivity::class.java).putExtra("ITEM_FILE", currentImage()), 1252)
    }

    fun onSignatureClicked() = findSignature()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1250 || requestCode == 1252) && resultCode == RESULT_OK) {
            // The signing screen rewrites the page's row; the crop screen (re-crop, or retake
            // through the camera) returns its cut, stored here. Then the page is shown as stored.
            val id = currentImage().fileId
            val cut = if (requestCode == 1250) data?.getStringExtra("EDIT_ACTIVITY_FILE_NAME") else null
            val cropped = ScanSessionHolder.getInstance().filesList?.firstOrNull()
            launch(Dispatchers.IO) {
                if (cut != null) storeCut(cut, cropped)
                val stored = databaseHelper.value.getAppDatabase().filesDao().getFile(id)
                withContext(Dispatchers.Main) {
                    if (stored != null) {
                        currentImage = stored
                        item_file_next = stored
                        list_for_best[photoSlider.currentItem] = stored
                    }
                    editedBitmap = null
                    refreshImage()
                    setResult(RESULT_OK)
                }
            }
        }
    }

    /**
     * The crop screen's cut at [cutPath] becomes the page's file, turned as it was cut, with the
     * corners, angle and original of [cropped] (the crop screen's page row); the replaced file,
     * unless it is an original the page keeps, is recorded for the Drive sync and deleted (a cover
     * on it moves to the new file).
     */
    private fun storeCut(cutPath: String, cropped: FilesTable?) {
        val page = currentImage()
        val file = createPrivateImageFile()
        val angle = cropped?.routeAngle ?: 0
        if (angle % 360 == 0) {
            File(cutPath).copyTo(file, true)
        } else {
            BitmapFileUtils.saveBitmap(AppHelper.rotateBitmap(BitmapFactory.decodeFile(cutPath), angle.toFloat()), file)
        }
        val db = databaseHelper.value.getAppDatabase()
        val old = page.filePath?.let { File(it) }
        if (old != null && old.exists() && old.path != page.originalFilePath && old.path != cropped?.originalFilePath) {
            val record = DeleteImagesTable()
            record.name = old.name
            db.deleteImagesDao().insert(record)
            old.delete()
            // A document whose cover was the replaced file shows the new one.
            val group = db.groupDao().getById(page.groupId)
            if (group != null && group.groupPhotoPath == old.path) {
                group.groupPhotoPath = file.absolutePath
                db.groupDao().update(group)
            }
        }
        page.filePath = file.absolutePath
        if (cropped != null) {
            page.originalFilePath = cropped.originalFilePath
            page.routeAngle = angle
            page.imageCropPoint1X = cropped.imageCropPoint1X
            page.imageCropPoint1Y = cropped.imageCropPoint1Y
            page.imageCropPoint2X = cropped.imageCropPoint2X
            page.imageCropPoint2Y = cropped.imageCropPoint2Y
            page.imageCropPoint3X = cropped.imageCropPoint3X
            page.imageCropPoint3Y = cropped.imageCropPoint3Y
            page.imageCropPoint4X = cropped.imageCropPoint4X
            page.imageCropPoint4Y = cropped.imageCropPoint4Y
        }
        page.isServerSycn = 0
        db.filesDao().update(page)
        changeNotifier.value.notifyChanged()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    companion object {
        /** 0 while the page opened is the document's first, whose signed file becomes the cover (SaveImageLogicCoroutine). */
        @JvmField
        var sharedFlag: Int = 0

        @JvmField
        var cachedBitmap: Bitmap? = null

        @JvmField
        var sourceBitmap: Bitmap? = null

        /** The rotated page not yet saved. */
        @JvmField
        var editedBitmap: Bitmap? = null

        @JvmField
        var savedBitmap: Bitmap? = null

        @JvmField
        var selected_item_value_static: Int = 0

        /** The tool just tapped is shown as the selected one. */
        @JvmStatic
        fun markSelected(view: View) {
            (view.parent as? android.view.ViewGroup)?.let { row ->
                for (i in 0 until row.childCount) row.getChildAt(i).isSelected = false
            }
            view.isSelected = true
        }

        @JvmStatic
        fun prepareView(view: View) = markSelected(view)

        /** Retake: the camera takes the page again; its crop screen answers request 1250. */
        @JvmStatic
        fun startCameraCapture(activity: EditImageActivity) {
            val intent = Intent(activity, CameViewActivity::class.java)
            intent.putExtra("ITEM_FILE_NEXT", activity.currentImage())
            activity.startActivityForResult(intent, 1250)
        }

        @JvmStatic
        fun sendFirebaseEvent(view: View) = markSelected(view)

        @JvmStatic
        fun hideView(view: View) = markSelected(view)
    }
}
