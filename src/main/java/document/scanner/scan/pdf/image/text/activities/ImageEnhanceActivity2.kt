/*
 * Image enhancement screen for a scanned page: it takes the shared
 * ScannerConstants.selectedImageBitmap, applies preset filters, list filter groups and brightness
 * or contrast changes, and saves the result as a document. Presets run through OpenCV Mats or a
 * ColorMatrix, on a single-thread executor or a coroutine, then write
 * ScannerConstants.selectedImageBitmapTemp and show it with Glide on the main thread. The bitmap
 * field is the base the seek bars adjust: presets replace it, while slider changes replace only
 * the temp result. saveImage stores selectedImageBitmapTemp, either into a sub folder through
 * DocumentInsertTask or through Utility.saveImage, and then finishes the activity. Launch state
 * such as scanType and the sub-folder flags lives in the companion object and is read back in
 * onCreate and saveImage.
 */
package document.scanner.scan.pdf.image.text.activities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b1.e.b.b.i.o.l5
import com.bumptech.glide.Glide
import document.scanner.scan.pdf.image.text.R
import app.group.FilterAdapter
import app.analytics.AnalyticsLogger as AppAnalytics
import document.scanner.scan.pdf.image.text.database.Document
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as DataRepository
import app.prefs.AppPreferences as PremiumManager
import filters.FilterItem
import document.scanner.scan.pdf.image.text.utils.DocumentInsertTask
import document.scanner.scan.pdf.image.text.utils.Utility
import xd.FilterTransformation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.activity_image_enhance2.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import scanner.common.ads.AdsManager
import app.prefs.AppPreferences
import scanner.common.constants.ScannerConstants
import timber.log.Timber

class ImageEnhanceActivity2 : AppCompatActivity(), FilterAdapter.FilterCallback, CoroutineScope {

    init {
        l5.b()
        // libNativeImageProcessor is not loaded: the photo-filter processor is a Java stand-in here.
    }

    /**
     * Chooses the branch in applyAdjustment. cancelWork sets it true, which gives a brightness
     * offset, and toggleBrightnessPanel sets it false, which gives the contrast curve. The
     * contrast bar therefore gets the contrast curve only after that panel was opened.
     */
    private var isBrightnessMode = true
    /**
     * Base image for the brightness and contrast tools. Preset and list filters replace it with
     * their result, but the slider methods never write it, so each slider value is applied afresh
     * to the same base instead of stacking on the previous adjustment.
     */
    private var bitmap: Bitmap? = null
    /**
     * Group the saved page goes into. It is -1 until the GROUP_ID extra arrives, and the insert
     * callbacks in saveImage overwrite it once a group exists.
     */
    private var groupId: Int = -1
    private lateinit var layoutImageCrop: FrameLayout
    private val premiumManager: PremiumManager by inject()
    private val dataRepository: DataRepository by inject()
    private var isMonochrome = false
    /**
     * Read by grayscaleAndThreshold; while true, the Polish preset thresholds the grey image,
     * otherwise Polish leaves it plain grey.
     */
    private var useNoiseReduction = true
    private lateinit var activity: Activity
    private lateinit var adsManager: AdsManager
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var filterList: RecyclerView
    private val scaleFactor = 1.5
    private val maxValue = 110


    // Mark: - Cancel Work
    private fun cancelWork() {

        // Opening the brightness panel first closes the contrast bar and the filter strip and
        // resets their icons, so only one tool panel is open at a time.
        ivUpdateContrast.setImageResource(R.drawable.ic_contrast_normal)
        ivFilter.setImageResource(R.drawable.ic_filter_list_24dp)

        sbContrast.visibility = View.GONE
        filterList.visibility = View.GONE


        // When both views are showing, the brightness panel is open and this click closes it;
        // otherwise the panel opens. Because seekBarChanger is made visible just before the nested
        // checks, they end with sbBrightness visible as well.
        if (sbBrightness.visibility == View.VISIBLE && seekBarChanger.visibility == View.VISIBLE) {
            ivChangeBrightness.setImageResource(R.drawable.ic_brightness_normal)
            isBrightnessMode = true

            seekBarChanger.visibility = View.GONE
            sbBrightness.visibility = View.GONE
        } else {
            ivChangeBrightness.setImageResource(R.drawable.ic_brightness_selected)
            seekBarChanger.visibility = View.VISIBLE
            isBrightnessMode = true

            if (seekBarChanger.visibility == View.GONE && sbBrightness.visibility == View.GONE) {
                sbBrightness.visibility = View.VISIBLE
            } else {
                if (seekBarChanger.visibility == View.VISIBLE && sbBrightness.visibility == View.GONE) {
                    sbBrightness.visibility = View.VISIBLE
                } else {
                    seekBarChanger.visibility = View.VISIBLE
                }

            }
        }
    }


    // Mark: - Increase Adjustment
    private fun increaseAdjustment() {
        // Steps the visible bar by 5 and clamps at 100: progress 93 goes to 98, 97 goes to 100,
        // and 100 does nothing. The image is recomputed before the bar moves, and
        // onProgressChanged is empty, so setting progress does not apply the change a second time.
        if (sbBrightness.visibility == View.VISIBLE) {
            Timber.tag("ImageEnhnceActvty_Event").d("Increase Brightness Button clicked")

            if (sbBrightness.progress < 95) {

                applyBrightness(sbBrightness.progress + 5)
                sbBrightness.progress += 5

            } else if (sbBrightness.progress < 100) {
                applyBrightness(100)
                sbBrightness.progress = 100
            }
        } else {
            // This branch runs whenever the brightness bar is hidden, and applyAdjustment then
            // picks brightness or contrast from isBrightnessMode.
            Timber.tag("ImageEnhnceActvty_Event").d("Increase Contrast Button clicked")

            if (sbContrast.progress < 95) {
                applyAdjustment(sbContrast.progress + 5)
                sbContrast.progress += 5

            } else if (sbContrast.progress < 100) {
                applyAdjustment(100)
                sbContrast.progress = 100
            }
        }
    }


    // Mark: - Decrease Adjustment
    private fun decreaseAdjustment() {
        // Mirror of increaseAdjustment with a floor of 0: progress 7 goes to 2, 3 goes to 0, and 0
        // does nothing.
        if (sbBrightness.visibility == View.VISIBLE) {
            if (sbBrightness.progress > 5) {
                applyBrightness(sbBrightness.progress - 5)
                sbBrightness.progress -= 5
            } else if (sbBrightness.progress > 0) {
                applyBrightness(0)
                sbBrightness.progress = 0
            }
        } else {
            if (sbContrast.progress > 5) {
                applyAdjustment(sbContrast.progress - 5)
                sbContrast.progress -= 5
            } else if (sbContrast.progress > 0) {
                applyAdjustment(0)
                sbContrast.progress = 0
            }
        }
    }


    // Mark: - Toggle Brightness Panel
    private fun toggleBrightnessPanel() {

        // Toggles the contrast panel. It closes the brightness bar and the filter strip, and sets
        // isBrightnessMode false so that applyAdjustment uses applyContrast.
        ivChangeBrightness.setImageResource(R.drawable.ic_brightness_normal)
        ivFilter.setImageResource(R.drawable.ic_filter_list_24dp)

        sbBrightness.visibility = View.GONE
        filterList.visibility = View.GONE


        // Because seekBarChanger is forced visible first, the nested checks show sbContrast when
        // it was hidden, and hide both views when sbContrast was already shown without
        // seekBarChanger.
        if (sbContrast.visibility == View.VISIBLE && seekBarChanger.visibility == View.VISIBLE) {
            ivUpdateContrast.setImageResource(R.drawable.ic_contrast_normal)
            isBrightnessMode = false

            seekBarChanger.visibility = View.GONE
            sbContrast.visibility = View.GONE
        } else {
            isBrightnessMode = false

            ivUpdateContrast.setImageResource(R.drawable.ic_contrast_selected)
            seekBarChanger.visibility = View.VISIBLE

            if (seekBarChanger.visibility == View.VISIBLE && sbContrast.visibility == View.GONE) {
                sbContrast.visibility = View.VISIBLE
            } else {
                if (seekBarChanger.visibility == View.GONE && sbContrast.visibility == View.GONE) {
                    sbContrast.visibility = View.VISIBLE
                    seekBarChanger.visibility = View.VISIBLE
                } else {
                    sbContrast.visibility = View.GONE
                    seekBarChanger.visibility = View.GONE
                }
            }
        }
    }


    // Mark: - Apply Brightness
    private fun applyBrightness(value: Int) {
        // Works from the bitmap field, not from the image on screen, and throws if no base image
        // was set. convertTo with a scale of 1.0 adds value to all four channels, alpha included,
        // with 8-bit saturation: value 40 turns a channel of 230 into 255 and a channel of 100
        // into 140.
        val bitmap = bitmap!!
        val imageMat = Mat(bitmap.height, bitmap.width, CvType.CV_8UC4)

        Utils.bitmapToMat(bitmap, imageMat)
        imageMat.convertTo(imageMat, -1, 1.0, value.toDouble())

        val tempbitmap = Bitmap.createBitmap(imageMat.cols(), imageMat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(imageMat, tempbitmap)
        imageMat.release()

        // The result is only shown and published as selectedImageBitmapTemp, which saveImage
        // writes out; the bitmap field stays unchanged.
        photoView.setImageBitmap(tempbitmap)
        ScannerConstants.selectedImageBitmapTemp = tempbitmap
    }


    // Mark: - Apply Adjustment
    private fun applyAdjustment(value: Int) {

        val tempbitmap: Bitmap
        // isBrightnessMode decides the curve. The brightness branch repeats applyBrightness
        // inline, and the other branch hands the base bitmap to applyContrast.
        if (isBrightnessMode) {
            val bitmap = bitmap!!
            val imageMat = Mat(bitmap.height, bitmap.width, CvType.CV_8UC4)

            Utils.bitmapToMat(bitmap, imageMat)
            imageMat.convertTo(imageMat, -1, 1.0, value.toDouble())

            tempbitmap = Bitmap.createBitmap(imageMat.cols(), imageMat.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(imageMat, tempbitmap)
            imageMat.release()
        } else {
            val bitmap = bitmap!!
            tempbitmap = applyContrast(bitmap, value)

        }
        // As in applyBrightness, the result becomes what saveImage stores, but the base bitmap is
        // not replaced.
        photoView.setImageBitmap(tempbitmap)
        ScannerConstants.selectedImageBitmapTemp = tempbitmap

    }


    // Mark: - Apply Contrast
    private fun applyContrast(bitmapRecieved: Bitmap, value: Int): Bitmap {

        try {
            // Maps the 0..100 bar onto a linear curve, out = alpha*in + beta, clamped to 0..255.
            // Below 50, alpha = 5/reverseVal and beta = reverseVal + 10: value 20 gives reverseVal
            // 30, alpha about 0.167 and beta 40, so 0..255 is squeezed into about 40..82. At
            // exactly 50 no conversion runs and the pixels come back unchanged.
            val cornerGrab = Mat(bitmapRecieved.height, bitmapRecieved.width, CvType.CV_8UC4)

            Utils.bitmapToMat(bitmapRecieved, cornerGrab)
            Log.i("ImageEnhnceActvty_Event", "3/value.toDouble()  : ${3 / value.toDouble()}")
            Log.i("ImageEnhnceActvty_Event", "value.toDouble()  : ${value.toDouble()}")
            if (value < 50) {
                // This works out to 50 - value, so it runs from 50 at value 0 down to 1 at value
                // 49. It is never zero in this branch, so the division below stays finite.
                val reverseVal = 50 - (value + 1) + 1
                Log.i("ImageEnhnceActvty_Event", "3/reverseVal.toDouble()  : ${3 / (reverseVal.toDouble())}")
                Log.i("ImageEnhnceActvty_Event", "reverseVal.toDouble()  : ${reverseVal.toDouble()}")


                cornerGrab.convertTo(cornerGrab, -1, (5) / (reverseVal.toDouble()), reverseVal.toDouble() + 10)


            } else if (value > 50) {
                // Doubles contrast and shifts it down by (value - 51)*2. Value 80 gives beta -58,
                // so an input of 100 becomes 142. Value 100 gives beta -98, so inputs up to 49
                // turn black and inputs from 177 upward turn white.
                cornerGrab.convertTo(cornerGrab, -1, 2.0, -((value.toDouble() - 51) * 2))

            }

            val tempbitmap = Bitmap.createBitmap(cornerGrab.cols(), cornerGrab.rows(), Bitmap.Config.ARGB_8888)

            Utils.matToBitmap(cornerGrab, tempbitmap)
            cornerGrab.release()
            return tempbitmap

        } catch (e: OutOfMemoryError) {
            // When memory runs out, a toast is shown and the unchanged input is returned, so the
            // caller still has a bitmap to display.
            System.gc()
            Toast.makeText(this@ImageEnhanceActivity2.applicationContext,
                "Memory exception", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
            return bitmapRecieved
        }
    }


    // Mark: - Get Activity
    fun getActivity(): Activity {
        // Returns the activity stored in onCreate; calling it earlier throws, because the field is
        // lateinit.
        return activity
    }

    override fun onCreate(bundle: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.onCreate(bundle)

        setContentView(R.layout.activity_image_enhance2)

        System.gc()

        // The job must exist before any launch, because coroutineContext reads it;
        // applyBlackAndWhite may be started by the scanType switch later in this method.
        job = Job()

        Timber.tag("ImageEnhnceActvty_Event").d("Image Enhance Activity Opened")


        setLoading(false)

        activity = this

        layoutImageCrop = findViewById<FrameLayout>(R.id.holderImageCrop)
        if (intent.hasExtra("GROUP_ID")) {
            groupId = intent.getIntExtra("GROUP_ID", -1)
        }


        // These extras are stored in companion fields, so they outlive this instance. scanType
        // changes only when its extra is present, and launch resets the sub-folder pair but not
        // scanType.
        if (intent.hasExtra("SCAN_TYPE_SELECTED_INTENT")) {
            scanType = intent.getStringExtra("SCAN_TYPE_SELECTED_INTENT") ?: ""
        }

        if (intent.hasExtra("SubFolder")) {
            isSubFolder = intent.getBooleanExtra("SubFolder", false)
            subFolderId = intent.getIntExtra("SubFolderId", 0)
        }
        Log.d("sub_folder_status", "subFolderId $subFolderId  isSubFolder $isSubFolder")

        // A single thread, so preset filters finish in the order they were chosen. Every preset
        // filter runs on this executor, which is replaced on each onCreate.
        executorService?.shutdown()
        // shutdown lets work already queued on the old executor finish but makes it refuse new
        // tasks, so only this new executor serves the filters of this instance.
        executorService = Executors.newSingleThreadExecutor()

        filterList = findViewById(R.id.filter_list)

        // Without a selected image the holder keeps its layout size, and the sliders have no base
        // bitmap.
        if (ScannerConstants.selectedImageBitmap != null) {

            bitmap = ScannerConstants.selectedImageBitmap

            // Posted so that it runs after the holder is attached. The holder keeps its
            // layout-param height and takes width = ratio * height: a 1000x1500 image with a 900
            // px height param gets a width of 600.
            layoutImageCrop.post(Runnable {
                val ratio: Float = bitmap!!.width.toFloat() / bitmap!!.height.toFloat()
                val width: Int
                val height: Int
                val templayoutParams = layoutImageCrop.layoutParams
                val availableWidth = templayoutParams.width
                val availableHeight = templayoutParams.height
                height = availableHeight
                width = (ratio * availableHeight).toInt()

                val layoutParams = layoutImageCrop.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                layoutImageCrop.layoutParams = layoutParams

                Timber.d("TAG       availableWidth ${availableWidth} availableHeight ${availableHeight}")

                Timber.d("TAG     photoView ${photoView.width} ${photoView.height}")
                Timber.d("TAG     holderImageCrop ${layoutImageCrop.width} ${layoutImageCrop.height}")

            })


            // The temp result starts as the untouched image, so saving without any edit stores the
            // original.
            ScannerConstants.selectedImageBitmapTemp = ScannerConstants.selectedImageBitmap
        }

        // The brightness and rotate buttons both open the brightness panel through cancelWork,
        // ivUpdateContrast toggles the contrast panel, and ivRecognizeText shows or hides the
        // filter strip.
        ivChangeBrightness.setOnClickListener {
            cancelWork()
        }
        ivRotateImg.setOnClickListener {
            cancelWork()

        }
        ivUpdateContrast.setOnClickListener {
            toggleBrightnessPanel()

        }

        ivRecognizeText.setOnClickListener {

            onFilterClicked(it)
        }

        // The image is recomputed only when the finger lifts, not on every progress change,
        // because each pass converts the whole bitmap through a Mat.
        sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                applyBrightness(bar.progress)
            }

        })

        // Goes through applyAdjustment rather than calling applyContrast directly, so the result
        // also depends on isBrightnessMode.
        sbContrast.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                applyAdjustment(bar.progress)
            }

        })


        btnBack.setOnClickListener {
            onBackPressed()
        }

        ivSaveImage.setOnClickListener {
            saveImage()
        }

        // Applies a preset at once when the launcher named one. These strings match the six fixed
        // entries of the filter strip, and any other value does nothing.
        if (scanType.isNotEmpty()) {

            when (scanType) {
                "Auto" -> {
                    applyAutoEnhance()
                }
                "Original" -> {
                    showOriginal()
                }
                "Lighten" -> {
                    applyLighten()
                }
                "Polish" -> {
                    applyPolish()
                }
                "Grey" -> {
                    applyGrey()
                }
                "B & W" -> {
                    applyBlackAndWhite()
                }
            }
        }


        ivIncrese.setOnClickListener {
            increaseAdjustment()
        }

        ivDecrease.setOnClickListener {
            decreaseAdjustment()
        }

        setLoading(false)

        // set horizontal recycler view
        val listFilters = ArrayList<FilterItem>()

        // The order here fixes positions 0 to 5, which onFilterSelected switches on; moving an
        // entry changes which preset it runs.
        listFilters.add(FilterItem(getString(R.string.auto), null, false))
        listFilters.add(
            FilterItem(
                getString(R.string.original),
                null,
                false
            )
        )
        listFilters.add(FilterItem(getString(R.string.lighten), null, false))
        listFilters.add(FilterItem(getString(R.string.polish), null, false))

        listFilters.add(FilterItem(getString(R.string.grey), null, false))
        listFilters.add(FilterItem(getString(R.string.b_amp_w), null, false))

        val listFiltersMore = ArrayList<FilterItem>()

        // Entries of the list cast from l5.a(this) are kept only when both parts of the pair are
        // present. They are flagged true, unlike the six presets, and land at position 6 and
        // beyond.
        @Suppress("UNCHECKED_CAST")
        val filters = l5.a(this) as ArrayList<Pair<imagefilter.FilterGroup, String>?>

        for (filterPair in filters) {
            val filter = filterPair?.first
            val filterName = filterPair?.second
            if (filter != null && filterName != null) {
                FilterItem(filterName, filter, true).let { listFiltersMore.add(it) }
            }
        }

        listFilters.addAll(listFiltersMore)

        // The resource is always decoded, then replaced by the selected image when one exists; the
        // adapter receives whichever bitmap is left.
        var bitmapIcon: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.alivc_mine_face)
        ScannerConstants.selectedImageBitmap?.let { bitmapIcon = it }

        filterAdapter = FilterAdapter(listFilters, this, bitmapIcon)


        filterList.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        filterList.layoutManager = layoutManager

        filterList.adapter = filterAdapter

        val progressBar: ProgressBar = findViewById(R.id.pgBar)
        // The tint goes on whichever drawable the bar uses, checking the indeterminate one first.
        if (progressBar.indeterminateDrawable != null) {
            progressBar.indeterminateDrawable
                .setColorFilter(Color.parseColor("#23ceb2"), PorterDuff.Mode.MULTIPLY)
        } else if (progressBar.progressDrawable != null) {
            progressBar.progressDrawable
                .setColorFilter(Color.parseColor("#23ceb2"), PorterDuff.Mode.MULTIPLY)
        }

        // Ads load only while the adsRemoved preference is false, and the listener's onAdClosed
        // does nothing.
        adsManager = AdsManager((this as Activity?)!!)

        if (!AppPreferences.getInstance(this).preferences.getBoolean("adsRemoved", false)) {
            adsManager.loadBannerAd(layoutBannerAd as LinearLayout, getString(R.string.banner_ad_unit_id))
            adsManager.setAdListener(object :
                AdsManager.AdListener {
                override fun onAdClosed() {}
            })
            adsManager.loadInterstitialAd()
        }
    }

    // Mark: - Show Original
    private fun showOriginal() {
        // Resets both the saved result and the slider base to the untouched image, so later
        // brightness or contrast changes start from the original. The resizeBitmap result is
        // discarded, and Glide loads the original bitmap.
        if (ScannerConstants.selectedImageBitmap != null) {
            ScannerConstants.selectedImageBitmapTemp = ScannerConstants.selectedImageBitmap
            val imgView = photoView
            val bitmap = ScannerConstants.selectedImageBitmapTemp!!
            resizeBitmap(bitmap, layoutImageCrop.width, layoutImageCrop.height)
            val context = imgView.context

            Glide.with(context.applicationContext).load(bitmap).into(imgView)

            this.bitmap = ScannerConstants.selectedImageBitmap
        }
    }

    // Mark: - On Filter Selected
    override fun onFilterSelected(filterPosition: Int, filterItem: FilterItem) {
        // Positions 0 to 5 are the fixed presets built in onCreate; any later position is a list
        // entry that carries its own filter group.
        if (filterPosition <= 5) {

            when (filterPosition) {
                0 -> {
                    applyAutoEnhance()
                }
                1 -> {
                    showOriginal()
                }
                2 -> {
                    applyLighten()
                }
                3 -> {
                    applyPolish()
                }
                4 -> {
                    applyGrey()
                }
                5 -> {
                    applyBlackAndWhite()
                }
            }
        } else {
            // The check looks at the temp result, but the transformation always starts from the
            // original image, so list filters never stack on an earlier preset. The callback
            // stores the filtered bitmap as both the saved result and the slider base.
            if (ScannerConstants.selectedImageBitmapTemp != null) {
                val mActivity1: Activity = getActivity()
                val requestBuilder = Glide.with(mActivity1)
                    .load(ScannerConstants.selectedImageBitmap)
                    .transform(
                        FilterTransformation(filterItem.filterGroup,
                            object : xd.BitmapLoader.Callback {
                                override fun onBitmap(bitmap: Bitmap?) {
                                    ScannerConstants.selectedImageBitmapTemp = bitmap
                                    this@ImageEnhanceActivity2.bitmap = bitmap


                                }
                            })
                    )
                requestBuilder.into(photoView)


            }
        }
    }

    // Mark: - On Filter Applied
    override fun onFilterApplied(itemPosition: Int) {
        // Keeps the chosen entry in view after the adapter reports it.
        filterList.scrollToPosition(itemPosition)
    }

    // Mark: - Apply Auto Enhance
    private fun applyAutoEnhance() {
        // Runs on the shared single-thread executor, so it queues behind any earlier preset. The
        // image is turned grey and median-blurred with a 3x3 window. Each pixel then becomes 255
        // when it is above the mean of its 31x31 neighbourhood minus 13, and 0 otherwise, which
        // gives a black-and-white page. The subscriber ignores the false returned by the callable.
        Observable.fromCallable {
            // Throws when no image was selected, and the error reaches ErrorLogger.
            val bitmapOriginal = ScannerConstants.selectedImageBitmap!!
            resizeBitmap(bitmapOriginal, photoView.width, photoView.height)

            val mat = Mat(bitmapOriginal.height, bitmapOriginal.width, CvType.CV_8UC4)
            Utils.bitmapToMat(bitmapOriginal, mat)
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2GRAY)
            Imgproc.medianBlur(mat, mat, 3)
            Imgproc.adaptiveThreshold(mat, mat, 255.0,
                Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY,
                31, 13.0)

            // matToBitmap expands the one-channel result back into ARGB_8888.
            val tempBitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(mat, tempBitmap)
            ScannerConstants.selectedImageBitmapTemp = tempBitmap
            mat.release()
            false
        }.subscribeOn(Schedulers.from(executorService!!))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Back on the main thread, the new result is shown and also becomes the slider
                // base.
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    val imgView = photoView
                    val tempBitmap = ScannerConstants.selectedImageBitmapTemp!!
                    resizeBitmap(tempBitmap, getLayoutImageCrop().width, getLayoutImageCrop().height)

                    Glide.with(imgView.context.applicationContext).load(tempBitmap).into(imgView)

                    bitmap = ScannerConstants.selectedImageBitmapTemp
                }
            }, ErrorLogger)
    }

    // Mark: - Apply Grey
    private fun applyGrey() {
        // Uses the same queueing and main-thread hand-off as applyAutoEnhance; convertToMonochrome
        // does the work, and doOnError logs failures.
        Observable.fromCallable {
            convertToMonochrome()
        }.subscribeOn(Schedulers.from(executorService!!))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(GreyErrorLogger)
            .subscribe {
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    val imgView = photoView
                    val tempBitmap = ScannerConstants.selectedImageBitmapTemp!!
                    resizeBitmap(tempBitmap, getLayoutImageCrop().width, getLayoutImageCrop().height)

                    Glide.with(imgView.context.applicationContext).load(tempBitmap).into(imgView)

                    bitmap = ScannerConstants.selectedImageBitmapTemp
                }
            }
    }

    // Mark: - Apply Lighten
    private fun applyLighten() {
        // Adds a fixed 50 to every channel, clamped at 255, so 200 becomes 250 and 220 becomes
        // 255. When there is no selected image the callable returns null, which RxJava 2 turns
        // into an error that LightenErrorLogger logs.
        Observable.fromCallable<Unit?> {
            val bitmapOriginal = ScannerConstants.selectedImageBitmap
            if (bitmapOriginal != null) {
                resizeBitmap(bitmapOriginal, photoView.width, photoView.height)

                val imageMat = Mat(bitmapOriginal.height, bitmapOriginal.width, CvType.CV_8UC4)
                Utils.bitmapToMat(bitmapOriginal, imageMat)
                imageMat.convertTo(imageMat, -1, 1.0, 50.0)

                val tempBitmap = Bitmap.createBitmap(imageMat.cols(), imageMat.rows(), Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(imageMat, tempBitmap)
                imageMat.release()

                ScannerConstants.selectedImageBitmapTemp = tempBitmap
                Unit
            } else {
                null
            }
        }.subscribeOn(Schedulers.from(executorService!!))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(LightenErrorLogger)
            .subscribe(Consumer {
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    val imgView = photoView
                    val tempBitmap = ScannerConstants.selectedImageBitmapTemp!!
                    resizeBitmap(tempBitmap, getLayoutImageCrop().width, getLayoutImageCrop().height)

                    Glide.with(imgView.context.applicationContext).load(tempBitmap).into(imgView)

                    bitmap = ScannerConstants.selectedImageBitmapTemp
                }
            }, LightenErrorLogger)
    }

    // Mark: - Apply Polish
    private fun applyPolish() {
        // Turns the image grey and thresholds it through grayscaleAndThreshold. Unlike the other
        // presets it skips resizeBitmap, and a missing image just leaves the previous temp result
        // to be shown again.
        Observable.fromCallable {
            val bitmapOriginal = ScannerConstants.selectedImageBitmap
            if (bitmapOriginal != null) {
                val mat = Mat(bitmapOriginal.height, bitmapOriginal.width, CvType.CV_8UC4)
                Utils.bitmapToMat(bitmapOriginal, mat)
                grayscaleAndThreshold(this, mat)

                val tempBitmap: Bitmap? = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
                if (tempBitmap != null) {
                    Utils.matToBitmap(mat, tempBitmap)
                    ScannerConstants.selectedImageBitmapTemp = tempBitmap
                }
                mat.release()
            }
            Unit
        }.subscribeOn(Schedulers.from(executorService!!))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(PolishErrorLogger)
            .subscribe {
                if (ScannerConstants.selectedImageBitmapTemp != null) {
                    val imgView = photoView
                    val tempBitmap: Bitmap = ScannerConstants.selectedImageBitmapTemp

                    Glide.with(imgView.context.applicationContext).load(tempBitmap).into(imgView)

                    bitmap = ScannerConstants.selectedImageBitmapTemp
                }
            }
    }

    // Mark: - Apply Black and White
    private fun applyBlackAndWhite() {

        // Runs as a coroutine on Dispatchers.Default rather than on the executor, so it does not
        // wait behind queued presets. It is tied to job, so onDestroy cancels it, and
        // exceptionHandler logs its failures.
        launch(Dispatchers.Default + exceptionHandler) {

            val bitmapOriginal = ScannerConstants.selectedImageBitmap
            if (bitmapOriginal != null) {
                ScannerConstants.selectedImageBitmapTemp = applyMedianBlur(bitmapOriginal)
            }

            val bitmapFiltered = ScannerConstants.selectedImageBitmapTemp
            if (bitmapFiltered != null) {

                // Glide is started on the UI thread through a post on the holder.
                getLayoutImageCrop().post {
                    val imgView = photoView
                    Glide.with(imgView.context.applicationContext).load(bitmapFiltered).into(imgView)
                }

                bitmap = bitmapFiltered
            }
        }
    }

    // Mark: - Apply Median Blur
    private fun applyMedianBlur(bitmap: Bitmap): Bitmap {
        // Follows the auto pipeline with Gaussian weighting: grey, a 3x3 median blur, then a 31x31
        // threshold with offset 7, so a pixel turns white when it is above the weighted local mean
        // minus 7. On any exception the input is returned unchanged.
        var result = bitmap
        try {
            val mat = Mat(bitmap.height, bitmap.width, CvType.CV_8UC4)
            Utils.bitmapToMat(bitmap, mat)
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2GRAY)
            Imgproc.medianBlur(mat, mat, 3)
            Imgproc.adaptiveThreshold(mat, mat, 255.0,
                Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY,
                31, 7.0)

            val tempBitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(mat, tempBitmap)
            mat.release()
            result = tempBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    // Mark: - Convert To Monochrome
    private fun convertToMonochrome() {
        // Draws the original through a ColorMatrix with saturation 0 onto a new ARGB_8888 canvas,
        // which gives grey pixels, then stores a mutable copy as the temp result.
        val bitmapOriginal = ScannerConstants.selectedImageBitmap
        if (bitmapOriginal != null) {
            val bmpMonochrome = Bitmap.createBitmap(bitmapOriginal.width, bitmapOriginal.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmpMonochrome)
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            canvas.drawBitmap(bitmapOriginal, 0f, 0f, paint)
            ScannerConstants.selectedImageBitmapTemp = bmpMonochrome.copy(bmpMonochrome.config, true)
        }
        isMonochrome = !isMonochrome
    }

    // Mark: - Is Valid Context
    private fun isValidContext(context: Context?): Boolean {
        // Returns false for null, or for an activity that is finishing or destroyed; any other
        // context counts as valid.
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    // Mark: - Resize Bitmap
    // The target size is not applied; the bitmap is returned as it is.
    @Suppress("UNUSED_PARAMETER")
    private fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return bitmap
    }

    // Mark: - Save Image
    @Synchronized
    fun saveImage() {
        // Does nothing without a selected image. The lock covers only the scheduling: after 500 ms
        // the save runs on a new thread, and it writes selectedImageBitmapTemp, the latest edit,
        // not the original.
        System.gc()
        if (ScannerConstants.selectedImageBitmap != null) {
            Utility.showProgressDialog(this)
            ivSaveImage.postDelayed({
                Thread {
                    val calender = Calendar.getInstance()
                    // The pattern packs seconds, minutes, 12-hour hours, day and month into ten
                    // digits. toLong drops any leading zeros, and the number serves as the file
                    // and image id.
                    val sdf = SimpleDateFormat("ssmmhhddMM")
                    Log.i("ImageEnhnceActvty_Event", "SubFolderId : ${sdf.format(calender.time)}")
                    Log.d("sub_folder_status", "subFolderId $subFolderId  isSubFolder $isSubFolder")
                    val currentTime = calender.time
                    val fileId = sdf.format(calender.time).toLong()

                    // isSubFolder comes from the companion, set from the launching intent; when
                    // true the page is saved as a cache file inserted by DocumentInsertTask,
                    // otherwise through Utility.saveImage.
                    if (isSubFolder) {
                        val bitmapImage = ScannerConstants.selectedImageBitmapTemp!!
                        val context: Context = getActivity()
                        val imageId = sdf.format(calender.time).toLong()
                        val folderId = subFolderId
                        val timeInMillis = calender.timeInMillis
                        val insertGroupListener = object : Utility.InsertGroupListener {
                            override fun onGroupInserted(groupId: Int) {
                                this@ImageEnhanceActivity2.groupId = groupId
                            }
                        }

                        // Write the image into the cache directory and insert it into the sub folder
                        ContextWrapper(context.applicationContext)
                        val directory = context.cacheDir
                        // The JPEG, at quality 80, goes into the app cache directory under the
                        // numeric id. The Document points at its absolute path and carries the
                        // FOLDER_TYPE_GROUP type and the sub-folder id.
                        val file = File(directory, "$imageId.jpg")
                        var stream: FileOutputStream? = null
                        try {
                            stream = FileOutputStream(file)
                            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                            val document = Document(Utility.getDocumentName(context), timeInMillis, timeInMillis,
                                file.absolutePath, "FOLDER_TYPE_GROUP", folderId)
                            // The insert runs on yet another thread; the save flow does not wait
                            // for it before finishing the activity.
                            Thread(DocumentInsertTask(folderId, document, insertGroupListener,
                                imageId, file, context, false)).start()
                            Log.i("Utility_test", "file saved " + file.absolutePath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.i("Utility_test", "e1 $e")
                        } finally {
                            try {
                                stream!!.close()
                            } catch (e: IOException) {
                                Log.i("Utility_test", "e2 $e")
                                e.printStackTrace()
                            }
                        }
                        directory.absolutePath
                    } else {
                        Utility.saveImage(ScannerConstants.selectedImageBitmapTemp!!, getActivity(),
                            sdf.format(calender.time).toLong(), groupId, false, calender.timeInMillis,
                            object : Utility.InsertGroupListener {
                                override fun onGroupInserted(groupId: Int) {
                                    this@ImageEnhanceActivity2.groupId = groupId
                                }
                            })
                    }

                    // Also copies the image to the gallery, but only when the setting is on, both
                    // storage permissions are granted and a temp result exists.
                    if (premiumManager.settings().saveToGallery() &&
                        (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) &&
                        ScannerConstants.selectedImageBitmapTemp != null && applicationContext != null
                    ) {
                        Utility.saveImageToGallery(ScannerConstants.selectedImageBitmapTemp!!, activity,
                            sdf.format(calender.time).toLong())
                    }

                    // Once the save calls return, the loader is turned off and the activity is
                    // closed on the UI thread.
                    runOnUiThread {
                        setLoading(false)
                        finish()
                    }
                }.start()
            }, 500L)
        }
    }


    /**
     * Shared by coroutineContext and by the explicit launch in applyBlackAndWhite.
     */
    val exceptionHandler = LogExceptionHandler()

    lateinit var job: Job

    /**
     * Every launch here runs on the main thread by default, under job and with exceptionHandler,
     * unless the launch adds its own dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job + exceptionHandler

    // Mark: - LogExceptionHandler Class
    class LogExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Logs uncaught coroutine failures locally and to analytics, and does not rethrow them.
         */
        override fun handleException(context: CoroutineContext, e: Throwable) {
            Log.d("ImageEnhnceActvty_Event", "Exception Error $e handled !")
            AppAnalytics.tag("ImageEnhnceActvty_Event").error("Exception Error $e")
        }
    }

    // Mark: - Set Loading
    private fun setLoading(isloading: Boolean) {
        // While loading, every view under layout_container is disabled and the loader overlay is
        // shown; passing false reverses both.
        val layout: RelativeLayout = findViewById(R.id.layout_container)
        setViewEnabledRecursive(layout, !isloading)
        if (isloading) {
            // Disabling everything.
            layoutLoaderContainer.visibility = View.VISIBLE
        } else {
            layoutLoaderContainer.visibility = View.GONE
        }
    }

    // Mark: - Set View Enabled Recursively
    fun setViewEnabledRecursive(v: View, enabled: Boolean) {
        // Depth-first: each group is switched before its children.
        v.isEnabled = enabled
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val child: View = v.getChildAt(i)
                setViewEnabledRecursive(child, enabled)
            }
        }
    }


    override fun onDestroy() {
        // Cancelling job stops a running applyBlackAndWhite coroutine. The companion executor is
        // not shut down here; the next onCreate replaces it.
        setLoading(false)
        job.cancel()
        super.onDestroy()
    }

    fun onFilterClicked(view: View) {

        // Closes both adjustment panels and resets their icons before toggling the filter strip,
        // so after this call the strip and a seek bar are not open together.
        ivUpdateContrast.setImageResource(R.drawable.ic_contrast_normal)
        ivChangeBrightness.setImageResource(R.drawable.ic_brightness_normal)
        seekBarChanger.visibility = View.GONE
        sbContrast.visibility = View.GONE
        sbBrightness.visibility = View.GONE


        if (filterList.visibility == View.VISIBLE) {
            filterList.visibility = View.GONE
            ivFilter.setImageResource(R.drawable.ic_filter_list_24dp)
        } else {
            ivFilter.setImageResource(R.drawable.ic_filter_list_selected_24dp)
            filterList.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun getLayoutImageCrop(): FrameLayout {
        return layoutImageCrop
    }

    companion object {
        /**
         * Companion fields outlive any single activity instance. scanType, isSubFolder and
         * subFolderId are set in onCreate from the intent and read in saveImage, and
         * executorService is shared by every instance.
         */
        var scanType: String = ""
        var isSubFolder: Boolean = false
        var subFolderId: Int = 0
        var executorService: ExecutorService? = null
        val disposable: io.reactivex.disposables.Disposable? = null
        /**
         * Each of these error consumers only logs through Timber under the activity's event tag.
         */
        private object LightenErrorLogger : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Timber.tag("ImageEnhnceActvty_Event").e("e ${e}")

            }

        }
        private object PolishErrorLogger : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Timber.tag("ImageEnhnceActvty_Event").e("e ${e}")

            }

        }
        private object GreyErrorLogger : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Timber.tag("ImageEnhnceActvty_Event").e("e ${e}")

            }
        }

        private object ErrorLogger : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Timber.tag("ImageEnhnceActvty_Event").e("e : ${e}")

            }
        }

        // Mark: - Launch ImageEnhanceActivity2
        fun launch(activity: Activity, groupId: Int) {

            // Clears any sub-folder state left by an earlier launch, so the page is saved into the
            // group; scanType is not reset here.
            Companion.isSubFolder = false
            subFolderId = 0

            val intent = Intent(activity, ImageEnhanceActivity2::class.java)
            intent.putExtra("GROUP_ID", groupId)
            activity.startActivity(intent)
        }

        // Mark: - Grayscale And Threshold
        private fun grayscaleAndThreshold(parent: ImageEnhanceActivity2, mat: Mat) {


            // Reduces RGBA to one grey channel. While useNoiseReduction is set, a 15x15 adaptive
            // threshold with offset 15 then makes every pixel 0 or 255.
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2GRAY)

            if (parent.useNoiseReduction)
                Imgproc.adaptiveThreshold(mat, mat, 255.0,
                    0, Imgproc.THRESH_BINARY,
                    15, 15.0)
        }


    }

}
