/*
 * Shows the scan quality settings screen, where four quality options are wired to listener classes
 * and a seek bar adjusts image quality. The low, medium and high listeners share holders for the
 * width and height views. The stored scanImageQuality is restored by clicking the matching option,
 * so that option's listener runs, and the seek bar progress is read from shared preferences before
 * its own listener is attached. A native ad is requested only when remote config allows it, and
 * the toolbar arrow goes back.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.widget.Toolbar

import billing.data.local.prefs.BillingPreference

import document.scanner.scan.pdf.image.text.R

import document.scanner.scan.pdf.image.text.ads.AdsManager
import document.scanner.scan.pdf.image.text.listeners.ImageQualityPostRunnable
import document.scanner.scan.pdf.image.text.listeners.ImageQualitySeekBarListener
import document.scanner.scan.pdf.image.text.listeners.QualityHighClickListener
import document.scanner.scan.pdf.image.text.listeners.QualityLowClickListener
import document.scanner.scan.pdf.image.text.listeners.QualityMediumClickListener
import document.scanner.scan.pdf.image.text.listeners.QualityPremiumClickListener
import document.scanner.scan.pdf.image.text.listeners.ScanQualityAdLoadCallback
import document.scanner.scan.pdf.image.text.settings.SettingsRepository
import document.scanner.scan.pdf.image.text.viewmodel.RemoteConfigViewModel

import kotlin.jvm.internal.Ref

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanQualitySizeScreen : BaseActivity() {

    private lateinit var adsManager: AdsManager
    /**
     * Resolved lazily through Koin the first time the settings getter is read.
     */
    private val settingsProvider = inject<SettingsRepository>()
    private val remoteConfigProvider = viewModel<RemoteConfigViewModel>()
    private  var screenName = ""

    override fun attachBaseContext(newBase: Context) {
        prepareBaseContext(newBase)
        super.attachBaseContext(newBase)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is cleared before the content view is set, so the layout is shown
        // with the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_quality_size_screen)
        logAppEvents("ScnQltySzeScren_Event", "Scan Quality Size Screen Displayed")

        // Holders for the size views, handed to the quality click listeners
        val tvWidth = Ref.ObjectRef<View>()
        tvWidth.element = findViewById(R.id.tvWidth)
        val tvHeight = Ref.ObjectRef<View>()
        tvHeight.element = findViewById(R.id.tvHeight)
        findViewById<View>(R.id.qualityLow).setOnClickListener(QualityLowClickListener(tvWidth, tvHeight, this))
        findViewById<View>(R.id.qualityMedium).setOnClickListener(QualityMediumClickListener(tvWidth, tvHeight, this))
        findViewById<View>(R.id.qualityHigh).setOnClickListener(QualityHighClickListener(tvWidth, tvHeight,this))
        // The premium listener gets only the activity, not the size holders.
        findViewById<View>(R.id.qualityPremium).setOnClickListener(QualityPremiumClickListener(this))

        // These clicks rely on the listeners set above; a stored 70 clicks qualityMedium, while a
        // value outside 60, 70, 75 and 100 selects nothing.
        when (settings.preferences.scanImageQuality) {
            60 -> {
                findViewById<View>(R.id.qualityLow).performClick()
            }
            70 -> {
                findViewById<View>(R.id.qualityMedium).performClick()
            }
            75 -> {
                findViewById<View>(R.id.qualityHigh).performClick()
            }
            100 -> {
                findViewById<View>(R.id.qualityPremium).performClick()
            }
        }

        findViewById<SeekBar>(R.id.imageQuality).progress = settings.preferences.sharedPreferences.getInt(
                "IMAGE_QUALITY_", 45)
        // This second read sets the final progress: the "IMAGE_QUALITY_PROGRESS" value, or 45 when
        // that key is absent.
        findViewById<SeekBar>(R.id.imageQuality).progress = settings.preferences.sharedPreferences.getInt(
                "IMAGE_QUALITY_PROGRESS", 45)

        // The runnable is queued on the main thread through tempView and runs once the view is
        // attached.
        findViewById<LinearLayout>(R.id.tempView).post(ImageQualityPostRunnable(this))

        // Attached after the progress is set, so restoring the progress above does not reach this
        // listener.
        findViewById<SeekBar>(R.id.imageQuality).setOnSeekBarChangeListener(ImageQualitySeekBarListener(this))

        // Admob
        adsManager = AdsManager(this)
        val billingPreference = BillingPreference(this)
        val isAdsRemoved = billingPreference.getAdsRemoved()

        // An ad loads only when ads are not removed, the remote config is non-null and
        // settingScanScreenNative.show is true.
        if (!isAdsRemoved) {
            val layoutBannerAd = findViewById<LinearLayout>(R.id.layoutBannerAd)
            remoteConfigProvider.value.remoteConfig?.let {
                // Inside run the receiver is the config entry, so the callback needs
                // this@ScanQualitySizeScreen to get the activity.
                it.settingScanScreenNative.takeIf { it.show }?.run {
                    adsManager.loadNativeAd("ScanQualitySizeScreen", getString(R.string.admob_Setting_Native),
                            getString(R.string.fb_Setting_Native),
                            priority, ScanQualityAdLoadCallback(layoutBannerAd, this@ScanQualitySizeScreen), 1)

                }
            }
        }


        findViewById<Toolbar>(R.id.toolbar_scanner_qality).setNavigationIcon(R.drawable.ic_back_arrow)
        findViewById<Toolbar>(R.id.toolbar_scanner_qality).setNavigationOnClickListener { view ->
            handleBackClick(view)
        }

    }

    /**
     * The inherited back handling runs only while the activity is not already finishing, so taps
     * after the first do nothing.
     */
    private fun handleBackClick(view: View) {
        if (!isFinishing) {
            super.onBackPressed()
        }
    }


    override fun onResume() {
        super.onResume()

    }

    val settings: SettingsRepository
        get() = settingsProvider.value

    companion object {
        const val DEFAULT_VALUE = 0

    }

}
