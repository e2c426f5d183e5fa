/*
 * Shows the PDF image quality settings screen. After logging a display event, it requests a native
 * ad when ads are not removed and remote config enables settingPdfScreenNative. It then wires four
 * quality options to listener classes, with the low, medium and high ones sharing holders for the
 * width and height views. The stored pdfImageQuality is restored by clicking the matching option,
 * so that option's listener runs, and the toolbar arrow goes back.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import billing.data.local.prefs.BillingPreference

import document.scanner.scan.pdf.image.text.R

import document.scanner.scan.pdf.image.text.ads.AdsManager
import document.scanner.scan.pdf.image.text.listeners.HighClickListener
import document.scanner.scan.pdf.image.text.listeners.LowClickListener
import document.scanner.scan.pdf.image.text.listeners.MediumClickListener
import document.scanner.scan.pdf.image.text.listeners.PremiumClickListener
import document.scanner.scan.pdf.image.text.listeners.SettingDisplayAdLoadCallback
import document.scanner.scan.pdf.image.text.settings.SettingsRepository
import document.scanner.scan.pdf.image.text.viewmodel.RemoteConfigViewModel

import kotlin.jvm.internal.Ref

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingDisplayPdfScreen : BaseActivity() {

    /**
     * Resolved lazily through Koin on the first read of the settings getter.
     */
    private val settingsProvider = inject<SettingsRepository>()
    private val remoteConfigProvider = viewModel<RemoteConfigViewModel>()
    private lateinit var adsManager: AdsManager

    /**
     * Event name passed to logAppEvents when the screen is displayed.
     */
    private val eventTag = "SettingDisplayPdfScreen_Event"


    private var  screenName = ""

    override fun attachBaseContext(newBase: Context) {
        prepareBaseContext(newBase)
        super.attachBaseContext(newBase)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before the content view is set, so the screen shows with the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_display_pdf_screen)
        logAppEvents(eventTag, "Setting Display PDF Screen Displayed")



        adsManager = AdsManager(this)
        val billingPreference = BillingPreference(this)
        val isAdsRemoved = billingPreference.getAdsRemoved()

        if (!isAdsRemoved) {
            val layoutBannerAd = findViewById<LinearLayout>(R.id.layoutBannerAd)
            remoteConfigProvider.value.remoteConfig?.let {
                // Inside run the receiver is the config entry, hence this@SettingDisplayPdfScreen
                // for the callback's activity.
                it.settingPdfScreenNative.takeIf { it.show }?.run {
                    adsManager.loadNativeAd("SettingDisplayPdfScreen", getString(R.string.admob_Setting_Native),
                            getString(R.string.fb_Setting_Native),
                            priority, SettingDisplayAdLoadCallback(layoutBannerAd, this@SettingDisplayPdfScreen), 1)

                }
            }
        }



        // Holders for the size views, handed to the quality click listeners
        val tvWidth = Ref.ObjectRef<View>()
        tvWidth.element = findViewById(R.id.tvWidth)
        val tvHeight = Ref.ObjectRef<View>()
        tvHeight.element = findViewById(R.id.tvHeight)
        // Here the activity comes first in the constructor arguments, unlike the listener classes
        // of the scan quality screen.
        findViewById<View>(R.id.qualityLow).setOnClickListener(LowClickListener(this, tvWidth, tvHeight))
        findViewById<View>(R.id.qualityMedium).setOnClickListener(MediumClickListener(this, tvWidth, tvHeight))
        findViewById<View>(R.id.qualityHigh).setOnClickListener(HighClickListener(this,  tvWidth, tvHeight))
        // The premium listener takes no size holders.
        findViewById<View>(R.id.qualityPremium).setOnClickListener(PremiumClickListener(this))

        // Must follow the listener setup, since performClick runs those listeners; a stored 100
        // clicks qualityPremium, and any value other than 60, 70, 75 or 100 selects nothing.
        when (settings.preferences.pdfImageQuality) {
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


        findViewById<Toolbar>(R.id.toolbar4).setNavigationIcon(R.drawable.ic_back_arrow)
        findViewById<Toolbar>(R.id.toolbar4).setNavigationOnClickListener { view ->
            handleBackClick(view)
        }
    }

    /**
     * Back runs the inherited handling only while the activity is not finishing, so later taps are
     * ignored.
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
