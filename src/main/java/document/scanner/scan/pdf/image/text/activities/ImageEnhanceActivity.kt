/*
 * Lets the user rotate, filter and brighten a scanned page and then save it, working on two
 * bitmaps shared through ScannerConstants: selectedImageBitmap as the source and
 * selectedImageBitmapTemp as the edited working copy. Each fixed filter reads the source and
 * writes its output to the working copy, and its success callback sets the preview size and shows
 * the working copy in imageBitmap. Brightness reads the working copy instead, and border filters
 * deliver their result through a listener. Filter and brightness tasks are handed to their chain
 * together with executorService, which onCreate must create first. saveImage writes the working
 * copy and then shows an ad, opens the folder or closes the screen.
 */
package document.scanner.scan.pdf.image.text.activities

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b1.c.a.c
import b1.e.b.b.i.o.l5

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.adapters.FilterAdapter
import document.scanner.scan.pdf.image.text.database.FolderEntity
import document.scanner.scan.pdf.image.text.models.FilterItem
import document.scanner.scan.pdf.image.text.providers.DatabaseProvider
import document.scanner.scan.pdf.image.text.providers.SettingsProvider
import document.scanner.scan.pdf.image.text.utils.SaveImageTask
import document.scanner.scan.pdf.image.text.utils.Utility
import document.scanner.scan.pdf.image.text.utils.transformations.FilterTransformation

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.android.synthetic.main.activity_image_enhance.*

import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

import scanner.lib.core.ads.AdPreferences
import scanner.lib.core.ads.AdsManager
import scanner.lib.core.helpers.ScannerConstants

/**
 * Receives taps from FilterAdapter through onFilterSelected. Positions 0 to 5 map to the six fixed
 * entries built in onCreate, and any later position is one of the border entries.
 */
class ImageEnhanceActivity : BaseActivity(), FilterAdapter.OnFilterSelectedListener {
    /**
     * Both targets are set by fitBitmapToTarget before every display call in this class and passed
     * on as the size for imageBitmap.
     */
    private var targetHeight = 4096f
    private var targetWidth = 4096f
    /**
     * Checked and then reset by the task in applyGreyFilter.
     */
    private var isMonochrome: Boolean = false
    /**
     * Read by applyThresholdFilter; when false, the polish filter leaves the image greyscale
     * without thresholding it.
     */
    private var adaptiveEnabled = true
    private val thresholdOffset = 110
    private val scaleFactor = 1.5
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var adsManager: AdsManager
    /**
     * -1 means there is no target folder. saveImage uses this to choose between opening
     * GroupActivity and just finishing, and a sub folder save or the save listener can overwrite
     * it.
     */
    private var groupId = -1;

    // Both dependencies are looked up lazily on first use
    private val prefsLazy: Lazy<SettingsProvider> = lazy(LazyThreadSafetyMode.NONE) {
        // With LazyThreadSafetyMode.NONE there is no locking on first access. saveImage reads
        // prefsLazy on its save thread and dataLazy on a separate thread.
        l5.a(this).a.b().a(SettingsProvider::class, null, null)
    }
    private val dataLazy: Lazy<DatabaseProvider> = lazy(LazyThreadSafetyMode.NONE) {
        l5.a(this).a.b().a(DatabaseProvider::class, null, null)
    }
    /**
     * Set to the bitmap just shown each time a display path completes.
     */
    private var currentBitmap: Bitmap?=null
    /**
     * brightnessBase is the image that brightness is applied to, and brightnessOutput is the last
     * bitmap applyBrightness produced. Comparing the working copy with brightnessOutput by
     * identity tells applyBrightness whether something else replaced the working copy since its
     * last run.
     */
    private var brightnessBase: Bitmap? = null
    private var brightnessOutput: Bitmap? = null
    /**
     * Chooses in applyBrightness between a plain offset through adjustBrightness and the piecewise
     * gain and offset branch.
     */
    private var useNativeBrightness: Boolean = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is cleared before super.onCreate and setContentView, so the window is laid out
        // without fullscreen from the start.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_enhance)

        // Without the extra, groupId keeps -1, which later makes saveImage finish instead of
        // opening a folder.
        if (intent.hasExtra("GROUP_ID")) {
            groupId = intent.getIntExtra("GROUP_ID", -1)
        }
        // scanTypeSelected lives in the companion, so when this extra is absent, the value from an
        // earlier launch stays and preselects the same filter again below.
        if (intent.hasExtra("SCAN_TYPE_SELECTED_INTENT")) {
            scanTypeSelected = intent.getStringExtra("SCAN_TYPE_SELECTED_INTENT")
        }

        // Unlike scanTypeSelected, both sub folder fields are reset when the extra is absent, so
        // an earlier sub folder launch does not leak into this one.
        if (intent.hasExtra("SubFolder")) {
            isSubFolder = intent.getBooleanExtra("SubFolder", false)
            subFolderId = intent.getIntExtra("SubFolderId", 0)
        } else {
            isSubFolder = false
            subFolderId = 0
        }
        n1.a.a.a("ImageEnhnceActvty_Event").b("Enhance image Screen Displayed")

        // Creates a single worker thread, so filter and brightness tasks run one at a time in the
        // order they are submitted. The pool is held in the companion, so every filter method uses
        // the one most recently created here; the previous one is shut down first.
        executorService?.shutdown()
        executorService =
            Executors.newSingleThreadExecutor()


        // With no source bitmap nothing is shown, and the working copy keeps whatever it held
        // before.
        if (ScannerConstants.selectedImageBitmap != null) {
            fitBitmapToTarget(ScannerConstants.selectedImageBitmap)
            c.a(this)
                .a(ScannerConstants.selectedImageBitmap)
                .a(targetWidth.toInt(), targetHeight.toInt())
                .a(imageBitmap)
            // The working copy starts as the same object as the original. The filters read
            // selectedImageBitmap, while brightness reads selectedImageBitmapTemp.
            ScannerConstants.selectedImageBitmapTemp =
                ScannerConstants.selectedImageBitmap
            currentBitmap = ScannerConstants.selectedImageBitmap

        }
        ivChangeBrightness.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("Brighness change function called")
        }
        ivRotateImg.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("Orientation change function called")

            ScannerConstants.selectedImageBitmapTemp?.let {
                // Rotates the working copy, so each tap turns the last result another quarter
                // turn. The original turns with it, so later filters keep the rotation.
                ScannerConstants.selectedImageBitmapTemp = rotateBitmap(it, 90f)
                ScannerConstants.selectedImageBitmap?.let { original ->
                    ScannerConstants.selectedImageBitmap = rotateBitmap(original, 90f)
                }
                // Rotating swaps the dimensions, so a 1000 by 600 working copy becomes 600 by 1000
                // after one tap and returns to 1000 by 600 after the second.
                fitBitmapToTarget(ScannerConstants.selectedImageBitmapTemp)
                c.a(this)
                    .a(ScannerConstants.selectedImageBitmapTemp)
                    .a(targetWidth.toInt(), targetHeight.toInt())
                    .a(imageBitmap)
            }
        }
        ivUpdateContrast.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("Update Contrast  function called")
        }
        ivRecognizeText.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("Text Extractor called")
        }
        // These buttons call the same methods as positions 0 to 5 in onFilterSelected, so both
        // routes give the same result.
        autoImageEnhance.setOnClickListener { applyAutoEnhance() }
        layoutShowImagePreview.setOnClickListener { restoreOriginal() }
        lightenImage.setOnClickListener { applyLightenFilter() }
        polishImage.setOnClickListener { applyPolishFilter() }
        greyImage.setOnClickListener { applyGreyFilter() }
        bAndWImage.setOnClickListener { applyBwFilter() }
        // Brightness is applied only when the user lets go of the thumb, not on every progress
        // change, so one drag submits a single task.
        sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The check is on the source, while applyBrightness itself reads the working copy.
                if (ScannerConstants.selectedImageBitmap != null) {
                    applyBrightness(seekBar.progress)
                }
            }
        })
        backPress.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("Back button pressed")

            onBackPressed()
        }
        ivSaveImage.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("Save button pressed")

            saveImage()
        }
        // This must run after the filter listeners above are set and after executorService is
        // created, since performClick goes through those listeners. The labels must match the
        // FilterItem names added below; any other value selects nothing.
        if (scanTypeSelected.isNotEmpty()) {

            when (scanTypeSelected) {
                "Polish" -> {
                    polishImage.performClick()
                }
                "Auto" -> {
                    autoImageEnhance.performClick()
                }
                "Grey" -> {
                    greyImage.performClick()
                }
                "Original" -> {
                    layoutShowImagePreview.performClick()
                }
                "Lighten" -> {
                    lightenImage.performClick()
                }
                "B & W" -> {
                    bAndWImage.performClick()
                }
            }
        }

        // Setting progress from code does not call onStopTrackingTouch, so applyBrightness is
        // called explicitly. Posting it runs it after the SeekBar update, and the bounds keep the
        // value between 0 and 100.
        ivIncrese.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("increese brightness button pressed")
            val currentVal = sbBrightness.progress
            if (currentVal < 100) {
                val value = currentVal + 1
                sbBrightness.progress = value
                Log.i("ImageEnhnceActvty_Event", "currentVal : $value")
                sbBrightness.post {
                    applyBrightness(value)
                }
            }
        }
        // Mirror of the increase button: a progress of 0 stays at 0, and otherwise one step down
        // is applied the same way.
        ivDecrease.setOnClickListener {
            n1.a.a.a("ImageEnhnceActvty_Event").b("decreese brightness button pressed")
            val currentVal1 = sbBrightness.progress
            if (currentVal1 > 0) {
                val value = currentVal1 - 1
                sbBrightness.progress = value
                Log.i("ImageEnhnceActvty_Event", "currentVal : $value")
                sbBrightness.post {
                    applyBrightness(value)
                }
            }

        }

        // The order here matters: onFilterSelected maps positions 0 to 5 to these six entries by
        // index.
        val items = ArrayList<FilterItem>()
        items.add(FilterItem("Auto", null, false))
        items.add(FilterItem("Original", null, false))
        items.add(FilterItem("Lighten", null, false))
        items.add(FilterItem("Polish", null, false))
        items.add(FilterItem("Grey", null, false))
        items.add(FilterItem("B & W", null, false))
        val borderList = ArrayList<FilterItem>()
        // Each element's second value becomes the label and its first the filter, flagged true.
        // Their positions start at 6, so they take the else branch of onFilterSelected.
        for (border in l5.a(this)) {
            borderList.add(FilterItem(border.second, border.first, true))
        }
        items.addAll(borderList)

        // The adapter is created after the bitmaps above are set, so it receives the working copy
        // as it stands at this point, possibly already replaced by a preselected filter's
        // synchronous path.
        filterAdapter = FilterAdapter(items, this, ScannerConstants.selectedImageBitmapTemp)
        filter_list.setHasFixedSize(true)
        val manager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        filter_list.layoutManager = manager
        filter_list.adapter = filterAdapter
        adsManager = AdsManager(this)

        val sharedPref = AdPreferences.getInstance(this)
        // Banner and interstitial load only when adsRemoved is false. saveImage still asks
        // adsManager whether an interstitial is loaded.
        val removeAds = sharedPref.preferences.getBoolean("adsRemoved", false)

        if (!removeAds) {
            adsManager.showBanner(layoutBannerAd as LinearLayout, getString(R.string.banner_ad_unit_id))
            adsManager.setAdListener {  }
            adsManager.loadInterstitial()
        }

    }

    /**
     * Always returns a new bitmap and leaves source unchanged. The true flag asks for filtered
     * sampling, which smooths the result for angles that are not multiples of 90.
     */
    fun rotateBitmap(source: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Only the target fields change; the bitmap itself is never resized.
     */
    fun fitBitmapToTarget(bitmap: Bitmap) {

        targetHeight = bitmap.height.toFloat()
        targetWidth = bitmap.width.toFloat()
        val maxSize = 4f * 1024f

        // A square takes this branch. For example, 3000 wide by 2000 high gives 4096 by about
        // 2730.7, and 2000 by 3000 gives about 2730.7 by 4096.
        if (bitmap.width >= bitmap.height) {
            targetWidth = maxSize
            targetHeight = bitmap.height.toFloat() / bitmap.width.toFloat() * maxSize
        } else if (bitmap.height > bitmap.width) {
            targetHeight = maxSize
            targetWidth = bitmap.width.toFloat() / bitmap.height.toFloat() * maxSize
        }
        // The preview is always loaded at a fixed size
        targetHeight = 600f
        targetWidth = 600f

    }

    /**
     * Each fixed filter starts from the source, so choosing one discards any brightness change
     * made to the working copy. Rotation is kept because rotating turns the source too.
     */
    override fun onFilterSelected(position: Int, item: FilterItem) {
        if (position <= 5) {
            when (position) {
                0 -> {
                    n1.a.a.a("ImageEnhnceActvty_Event").b("Auto ImageEnhance applied")
                    applyAutoEnhance()
                }
                1 -> {
                    n1.a.a.a("ImageEnhnceActvty_Event").b("Orignal Image Filter applied")
                    restoreOriginal()
                }
                2 -> {
                    n1.a.a.a("ImageEnhnceActvty_Event").b("Lighten Image Filter applied")
                    applyLightenFilter()
                }
                3 -> {
                    n1.a.a.a("ImageEnhnceActvty_Event").b("Polish Image Filter applied")
                    applyPolishFilter()
                }
                4 -> {
                    n1.a.a.a("ImageEnhnceActvty_Event").b("Grey Image Filter applied")
                    applyGreyFilter()
                }
                5 -> {
                    n1.a.a.a("ImageEnhnceActvty_Event").b("B&W Filter applied")
                    applyBwFilter()
                }
            }
        } else {

            // Unlike the fixed filters, this branch submits no task to executorService. The
            // transformed bitmap arrives through onBitmapReady, and only there are the working
            // copy and currentBitmap replaced.
            ScannerConstants.selectedImageBitmap?.let {
                fitBitmapToTarget(it)

                c.a(this)
                    .a(ScannerConstants.selectedImageBitmap)
                    .a(targetWidth.toInt(), targetHeight.toInt())
                    .a(FilterTransformation(item.filter, object : FilterTransformation.OnBitmapReadyListener {
                        override fun onBitmapReady(bitmap: Bitmap?) {
                            ScannerConstants.selectedImageBitmapTemp = bitmap
                            currentBitmap = bitmap
                        }
                    }), true)
                    .a(imageBitmap)
            }
        }
    }

    /**
     * OpenCV convertTo with alpha 1 adds value to every element and saturates the result to the
     * type's range. With value 50, 100 becomes 150 and 230 becomes 255. The result is a new
     * ARGB_8888 bitmap, so the input is never changed.
     */
    private fun adjustBrightness(bitmap: Bitmap, value: Int): Bitmap {
        Log.i("ImageEnhnceActvty_Event", "vale brightness : $value")
        val mat = Mat(bitmap.height, bitmap.width, l1.b.a.a.a_5)
        Utils.bitmapToMat(bitmap, mat)
        mat.convertTo(mat, -1, 1.0, value.toDouble())
        val result = Bitmap.createBitmap(mat.a(), mat.b(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, result)
        return result
    }

    /**
     * Adjusts the last working image not produced here by value in the background and then shows
     * the result. It needs executorService from onCreate, since the !! throws before then, and a
     * non-null selectedImageBitmapTemp.
     */
    fun applyBrightness(value: Int) {

        f1.a.b.a(Callable {
            val result: Bitmap
            // Both branches start from brightnessBase, the last working image not produced here,
            // so each call applies value to it afresh instead of building on the previous result.
            if (ScannerConstants.selectedImageBitmapTemp !== brightnessOutput) {
                // For example, after the grey filter, the working copy is the grey bitmap, not
                // brightnessOutput, so the grey bitmap becomes the new base. Moving the slider
                // twice in a row keeps that base.
                brightnessBase = ScannerConstants.selectedImageBitmapTemp
            }
            if (useNativeBrightness) {
                result = adjustBrightness(brightnessBase!!, value)
            } else {
                // Gain and offset here depend on which side of 50 value falls; exactly 50 leaves
                // the pixels unchanged.
                val bitmap = brightnessBase!!
                val src = Mat(bitmap.height, bitmap.width, l1.b.a.a.a_5)
                Utils.bitmapToMat(bitmap, src)
                val currentVal = value
                // For value 0 this is a double division, giving Infinity rather than throwing, and
                // v is only logged.
                val v: Double = 3.0 / currentVal.toDouble()
                Log.i("ImageEnhnceActvty_Event", "3/value.toDouble()  : " + v)


                Log.i("ImageEnhnceActvty_Event", "value.toDouble()  : " + currentVal.toDouble())
                when {
                    currentVal < 50 -> {

                        // This simplifies to 50 minus value. At value 40, reverseVal is 10, so
                        // gain is 0.5 and offset 20, and 100 becomes 70. At value 49, gain is 5
                        // and offset 11, so 100 saturates to 255.
                        val reverseVal = ((50 - (currentVal + 1)) + 1).toDouble()

                        Log.i(
                            "ImageEnhnceActvty_Event",
                            "3/reverseVal.toDouble()  : " + 3 / (reverseVal)
                        )

                        Log.i(
                            "ImageEnhnceActvty_Event",
                            "reverseVal.toDouble()  : " + reverseVal
                        )

                        src.convertTo(
                            src,
                            -1,
                            5 / reverseVal,
                            (10 + reverseVal)
                        )

                    }
                    // The gain is fixed at 2 with an offset that falls by 2 per step above 51. At
                    // value 60, the offset is -18, so 100 becomes 182. At value 100, the offset is
                    // -98, so 100 becomes 102.
                    currentVal > 50 -> {
                        src.convertTo(
                            src,
                            -1,
                            2.0,
                            (-((currentVal.toDouble() - 51) * 2))
                        )
                    }
                    else -> {

                    }
                }
                result = Bitmap.createBitmap(src.a(), src.b(), Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(src, result)
            }
            // Storing the result in both places lets the next call see that the working copy is
            // its own output and keep the same base.
            ScannerConstants.selectedImageBitmapTemp = result
            brightnessOutput = result
            false
        }).b(f1.a.l.a.a(executorService!!))
            .a(f1.a.g.a.a.a())
            .a(BrightnessErrorLogger)
            .b(f1.a.j.b<Any?> {
                // Display goes through imageBitmap.post, and currentBitmap is updated inside the
                // posted block, after the display call.
                Log.i(TAG, "done ")
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    fitBitmapToTarget(ScannerConstants.selectedImageBitmapTemp)
                    imageBitmap.post {
                        c.a(this@ImageEnhanceActivity).a(ScannerConstants.selectedImageBitmapTemp)
                            .a(targetWidth.toInt(), targetHeight.toInt())
                            .a(imageBitmap)
                        currentBitmap = ScannerConstants.selectedImageBitmapTemp

                    }
                }

            })
    }

    /**
     * The error handler is passed here as the second argument alongside the success block, whereas
     * the other filters pass their logger in a separate call before the success block.
     */
    fun applyAutoEnhance() {

        f1.a.b.a(AdaptiveThresholdCallable)
            .b(f1.a.l.a.a(executorService!!))
            .a(f1.a.g.a.a.a())
            .a(f1.a.j.b<Any?> {

                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    fitBitmapToTarget(ScannerConstants.selectedImageBitmapTemp)
                    c.a(this).a(ScannerConstants.selectedImageBitmapTemp)
                        .a(targetWidth.toInt(), targetHeight.toInt())
                        .a(imageBitmap)
                    currentBitmap = ScannerConstants.selectedImageBitmapTemp
                }
            }, ThresholdErrorLogger)


    }

    /**
     * Same flow as applyAutoEnhance but with InverseThresholdCallable, which thresholds against a
     * Gaussian-weighted local mean.
     */
    private fun applyBwFilter() {

        f1.a.b.a(InverseThresholdCallable)
            .b(f1.a.l.a.a(executorService!!))
            .a(f1.a.g.a.a.a())
            .a(InverseThresholdErrorLogger)
            .b(f1.a.j.b<Any?> {
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    fitBitmapToTarget(ScannerConstants.selectedImageBitmapTemp)
                    c.a(this).a(ScannerConstants.selectedImageBitmapTemp)
                        .a(targetWidth.toInt(), targetHeight.toInt())
                        .a(imageBitmap)
                    currentBitmap = ScannerConstants.selectedImageBitmapTemp
                }
            })

    }

    private fun applyGreyFilter() {
        f1.a.b.a(Callable {
            // Reads the source, so the grey result ignores earlier brightness changes; the !!
            // below throws when no source is set.
            val original = ScannerConstants.selectedImageBitmap
            // Every call builds a greyscale copy of the original. The flag is cleared afterwards,
            // so the next call also builds one instead of keeping what is shown.
            if (!isMonochrome) {
                // A ColorMatrix with saturation 0 maps every pixel to its luminance. The canvas
                // draws the source through that filter into a new bitmap of the same size, and
                // copy with true stores a mutable duplicate as the working copy.
                val bmpMonochrome = Bitmap.createBitmap(
                    original!!.width, original.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bmpMonochrome)
                val ma = ColorMatrix()
                ma.setSaturation(0f)
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(ma)
                canvas.drawBitmap(original, 0f, 0f, paint)
                ScannerConstants.selectedImageBitmapTemp = bmpMonochrome.copy(
                    bmpMonochrome.config,
                    true
                )
            }
            isMonochrome = false
        }).b(f1.a.l.a.a(executorService!!))
            .a(f1.a.g.a.a.a())
            .a(MonochromeErrorLogger)
            .b(object : f1.a.j.b<Any?> {
                override fun a(o: Any?) {

                    if (ScannerConstants.selectedImageBitmapTemp != null) {
                        fitBitmapToTarget(ScannerConstants.selectedImageBitmapTemp)
                        c.a(this@ImageEnhanceActivity)
                            .a(ScannerConstants.selectedImageBitmapTemp)
                            .a(targetWidth.toInt(), targetHeight.toInt())
                            .a(imageBitmap)
                        currentBitmap = ScannerConstants.selectedImageBitmapTemp
                    }


                }
            })


    }

    /**
     * Runs at once with no task: the working copy becomes the same object as the source. A later
     * brightness change then starts from the source, since it is no longer brightnessOutput.
     */
    fun restoreOriginal() {

        ScannerConstants.selectedImageBitmap?.let {
            ScannerConstants.selectedImageBitmapTemp = it
            fitBitmapToTarget(it)
            c.a(this).a(ScannerConstants.selectedImageBitmapTemp)
                .a(targetWidth.toInt(), targetHeight.toInt())
                .a(imageBitmap)
            currentBitmap = ScannerConstants.selectedImageBitmap
        }


    }

    /**
     * A fixed +50 offset on the source through adjustBrightness, so 100 becomes 150 and anything
     * from 205 up becomes 255. The brightness SeekBar is not moved.
     */
    fun applyLightenFilter() {
        f1.a.b.a(Callable {
            ScannerConstants.selectedImageBitmap?.let {
                val value = 50
                ScannerConstants.selectedImageBitmapTemp =
                    adjustBrightness(it, value)
            }

        }).b(f1.a.l.a.a(executorService!!))
            .a(f1.a.g.a.a.a())
            .a(FilterErrorLogger)
            .b(f1.a.j.b<Any?> {
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    fitBitmapToTarget(ScannerConstants.selectedImageBitmapTemp)
                    c.a(this)
                        .a(ScannerConstants.selectedImageBitmapTemp)
                        .a(targetWidth.toInt(), targetHeight.toInt())
                        .a(imageBitmap)
                    currentBitmap = ScannerConstants.selectedImageBitmapTemp

                }

            })

    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }

    @Synchronized
    private fun saveImage() {
        if (ScannerConstants.selectedImageBitmap != null) {
            Utility.showProgressDialog(this)

            ivSaveImage.postDelayed({
                val thread = Thread {
                    val calender = Calendar.getInstance()
                    // The calendar is read once, so all three format calls below give the same
                    // name. The pattern yields ten digits, and toLong drops a leading zero:
                    // 0530021403 becomes 530021403. hh is the 12-hour field, so two saves exactly
                    // twelve hours apart on the same day get the same number.
                    val sdf = SimpleDateFormat("ssmmhhddMM")
                    Log.i(TAG, "SubFolderId : " + sdf.format(calender.time))
                    var subFolderSaveFailed = false
                    if (isSubFolder) {

                        // In a sub folder save, the sub folder id replaces groupId for the rest of
                        // the save, including the navigation at the end.
                        groupId = subFolderId

                        // Store the image in the cache directory and attach it to the sub folder
                        val image: Bitmap = ScannerConstants.selectedImageBitmapTemp
                        val context: Context = this
                        val name = sdf.format(calender.time).toLong()
                        // The local copy captures groupId as it is now, for the entity and task
                        // below.
                        val groupId = groupId
                        val timestamp = calender.timeInMillis

                        ContextWrapper(context.applicationContext)
                        val directoryTemp = context.cacheDir

                        // The JPEG goes to the cache directory under the numeric name, and its
                        // absolute path is stored in the FolderEntity as well.
                        val mypath = File(directoryTemp, "$name.jpg")
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(mypath)
                            // JPEG at quality 80; the working copy itself is left unchanged.
                            image.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                            val folderName = Utility.formatDate(timestamp, context)

                            val compProfile =
                                FolderEntity(
                                    folderName,
                                    timestamp,
                                    timestamp,
                                    mypath.absolutePath,
                                    "FOLDER_TYPE_GROUP",
                                    groupId
                                )

                            // SaveImageTask runs on its own thread, and nothing here waits for it,
                            // so subFolderSaveFailed reports only failures up to this point.
                            val h =
                                SaveImageTask(
                                    groupId,
                                    compProfile,
                                    name,
                                    mypath,
                                    context,
                                    false
                                )

                            Thread(h).start()
                            Log.i(
                                "Utility_test",
                                "file saved ${mypath.absolutePath}"
                            )
                        } catch (e: Exception) {
                            subFolderSaveFailed = true
                            e.printStackTrace()
                            Log.i("Utility_test", "e1 $e")
                        } finally {
                            try {
                                fos!!.close()
                            } catch (e: IOException) {
                                Log.i("Utility_test", "e2 $e")
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // The listener can replace groupId with the id reported back, and that
                        // value is what the navigation below reads.
                        Utility.saveImage(
                            ScannerConstants.selectedImageBitmapTemp,
                            this,
                            sdf.format(calender.time).toLong(), groupId,
                            false,
                            calender.timeInMillis,
                            object : Utility.OnSaveListener {
                                override fun onSaved(groupId: Int) {
                                    this@ImageEnhanceActivity.groupId = groupId
                                }
                            }
                        )
                    }
                    // The extra copy to device storage needs the setting to be on, both storage
                    // permissions granted and a non-null working copy. Otherwise it is skipped
                    // without a message.
                    if (prefsLazy.value.settings().isSaveToStorageEnabled())
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED && ScannerConstants.selectedImageBitmapTemp != null
                        ) {
                            Utility.saveImageToStorage(
                                ScannerConstants.selectedImageBitmapTemp,
                                this,
                                sdf.format(calender.time).toLong()
                            )
                        }
                    // The progress dialog is hidden first in every case. A loaded interstitial
                    // takes priority over navigation, so in that case the screen neither opens the
                    // folder nor finishes here.
                    runOnUiThread {
                        Utility.hideProgressDialog(this)
                        if (subFolderSaveFailed) {
                            Toast.makeText(this, "The image could not be saved", Toast.LENGTH_LONG).show()
                            return@runOnUiThread
                        }
                        if (adsManager.isInterstitialLoaded()) {
                            adsManager.showInterstitial()
                        } else {
                            // The folder is looked up on another thread, off the main thread. If
                            // it is not found, the screen stays open; with groupId -1, it simply
                            // finishes.
                            if (groupId != -1) {
                                Thread {
                                    val profile: FolderEntity? =
                                        dataLazy.value.database().folderDao().getFolderById(groupId)
                                    runOnUiThread {
                                        if (profile != null) {
                                            GroupActivity.start(applicationContext, profile)
                                            finish()
                                        }
                                    }
                                }.start()
                            } else
                                finish()
                        }
                    }
                }
                thread.start()
            }, 500)
        }
    }

    /**
     * Builds its Mat from the source, hands it to applyThresholdFilter and copies the result into
     * a new bitmap that becomes the working copy.
     */
    private fun applyPolishFilter() {


        f1.a.b.a(Callable {
            val original: Bitmap = ScannerConstants.selectedImageBitmap

            val sourceForADT = Mat(
                original.height, original.width,
                l1.b.a.a.a_5
            )
            Utils.bitmapToMat(original, sourceForADT)
            applyThresholdFilter(this, sourceForADT)
            val result = Bitmap.createBitmap(sourceForADT.a(), sourceForADT.b(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(sourceForADT, result)
            ScannerConstants.selectedImageBitmapTemp = result
        })
            .b(f1.a.l.a.a(executorService!!))
            .a(f1.a.g.a.a.a())
            .a(PolishErrorLogger)
            .b(f1.a.j.b<Any?> {
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    fitBitmapToTarget(ScannerConstants.selectedImageBitmapTemp)
                    c.a(this).a(ScannerConstants.selectedImageBitmapTemp)
                        .a(targetWidth.toInt(), targetHeight.toInt())
                        .a(imageBitmap)
                    currentBitmap = ScannerConstants.selectedImageBitmapTemp
                }
            })
    }

    /**
     * These fields belong to the class rather than to an instance, so they carry values from one
     * launch of the screen to the next.
     */
    companion object {
        private val TAG = "ImageEnhnceActvty_Event"

        var scanTypeSelected = ""
        var isSubFolder = false
        var subFolderId = 0
        var executorService: ExecutorService? = null

        /**
         * This runs once, when the companion is first initialised, so the native library is loaded
         * before any instance needs it.
         */
        init {
            // Load native library
            l5.b()
            System.loadLibrary("NativeImageProcessor")
        }

        /**
         * Works in place on src: RGBA becomes one grey channel, and with adaptiveEnabled true,
         * each pixel becomes 255 if it exceeds the mean of its 15 by 15 neighbourhood minus 15,
         * and 0 otherwise. For example, with a local mean of 120, 110 becomes 255 and 100 becomes
         * 0.
         */
        private fun applyThresholdFilter(
            activity: ImageEnhanceActivity,
            src: Mat
        ) {

            Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2GRAY)
            if (activity.adaptiveEnabled == true)
                Imgproc.adaptiveThreshold(
                    src,
                    src,
                    255.0,
                    Imgproc.ADAPTIVE_THRESH_MEAN_C,
                    Imgproc.THRESH_BINARY,
                    15,
                    15.0
                )
        }

    }

    /**
     * Always starts from the source, so it does not build on the working copy. The 3 by 3 median
     * blur removes single-pixel speckle before thresholding over a 31 by 31 mean with offset 13;
     * with a local mean of 150, the cut-off is 137.
     */
    object AdaptiveThresholdCallable:Callable<Any>{
       override fun call(): Any {
            val original: Bitmap = ScannerConstants.selectedImageBitmap
            val sourceForADT = Mat(
                original.height, original.width,
                l1.b.a.a.a_5
            )
            Utils.bitmapToMat(original, sourceForADT)

            Imgproc.cvtColor(sourceForADT, sourceForADT, Imgproc.COLOR_RGBA2GRAY)
            Imgproc.medianBlur(sourceForADT, sourceForADT, 3)
            Imgproc.adaptiveThreshold(
                sourceForADT,
                sourceForADT,
                255.0,
                Imgproc.ADAPTIVE_THRESH_MEAN_C,
                Imgproc.THRESH_BINARY,
                31,

                13.0,
            )

            // The new bitmap becomes the working copy before it is filled, and the Mat is released
            // afterwards to free its native memory.
            ScannerConstants.selectedImageBitmapTemp =
                Bitmap.createBitmap(sourceForADT.a(), sourceForADT.b(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(sourceForADT, ScannerConstants.selectedImageBitmapTemp)
            sourceForADT.release()
            return false
        }
    }

    /**
     * Only writes the throwable to the log.
     */
    object ThresholdErrorLogger: f1.a.j.b<Throwable>{
        override fun a(e: Throwable) {
            e.let {
                Log.i("ImageEnhnceActvty_Event", "e : $e")
            }
        }
    }

    /**
     * Same steps as AdaptiveThresholdCallable, but each neighbour is weighted by a Gaussian and
     * the offset is 7. With a weighted mean of 150, a pixel needs to exceed 143 to become white.
     */
    object InverseThresholdCallable:Callable<Any>{
        override fun call(): Any {
            val original: Bitmap = ScannerConstants.selectedImageBitmap
            val sourceForADT = Mat(
                original.height, original.width,
                l1.b.a.a.a_5
            )
            Utils.bitmapToMat(original, sourceForADT)

            Imgproc.cvtColor(sourceForADT, sourceForADT, Imgproc.COLOR_RGBA2GRAY)
            Imgproc.medianBlur(sourceForADT, sourceForADT, 3)
            Imgproc.adaptiveThreshold(
                sourceForADT,
                sourceForADT,
                255.0,
                Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C,
                Imgproc.THRESH_BINARY,
                31,
                7.0,
            )
            ScannerConstants.selectedImageBitmapTemp =
                Bitmap.createBitmap(sourceForADT.a(), sourceForADT.b(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(sourceForADT, ScannerConstants.selectedImageBitmapTemp)
            sourceForADT.release()
            return Unit
        }
    }

    /**
     * Only logs the throwable.
     */
    object InverseThresholdErrorLogger: f1.a.j.b<Throwable>{
        override fun a(e: Throwable) {
            e.let {
                Log.i("ImageEnhnceActvty_Event", "e $e")
            }
        }
    }

    /**
     * Only logs the throwable.
     */
    object FilterErrorLogger: f1.a.j.b<Throwable>{
        override fun a(e: Throwable) {
            e.let {
                Log.i("ImageEnhnceActvty_Event", "e $e")

            }

        }
    }

    /**
     * Only logs the throwable.
     */
    object MonochromeErrorLogger: f1.a.j.b<Throwable>{
        override fun a(e: Throwable) {
            e.let {
                Log.i("ImageEnhnceActvty_Event", "e $e")

            }

        }
    }

    /**
     * Only logs the throwable.
     */
    object BrightnessErrorLogger: f1.a.j.b<Throwable>{
        override fun a(e: Throwable) {
            e.let {
                Log.i("ImageEnhnceActvty_Event", "e $e")
            }

        }
    }

    /**
     * Only logs the throwable.
     */
    object PolishErrorLogger: f1.a.j.b<Throwable>{
        override fun a(e: Throwable) {
            e.let {
                Log.i("ImageEnhnceActvty_Event", "e $e")
            }
        }
    }



}
