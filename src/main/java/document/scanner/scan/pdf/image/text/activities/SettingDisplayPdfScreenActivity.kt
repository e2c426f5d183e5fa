/*
 * Lets the user pick one of four PDF quality presets and preselects the one stored in preferences.
 * onCreate binds the views and logs a screen event. It gives the low, medium and high presets
 * listeners that share the width and height text views and defaultCode, while the premium preset
 * gets its own listener. It then clicks the preset that matches the stored PDF quality, so that
 * preset's listener runs as if it were tapped. The toolbar back arrow and finishIfAlive close the
 * screen unless it is already finishing.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.work.e_2

import app.analytics.AnalyticsLogger
import app.prefs.AppPreferences
import app.listeners.PermissionActivity
import app.listeners.QualityLowClickListener
import app.listeners.QualityMediumClickListener
import app.listeners.QualityOrItemClickListener
import app.listeners.ViewClickDispatcher
import app.logging.ScreenClickListener
import app.prefs.LocaleHelper

import document.scanner.scan.pdf.image.text.R
import kotlin.jvm.internal.Ref

class SettingDisplayPdfScreenActivity : PermissionActivity() {
    companion object {
        const val defaultCode = 0

        /**
         * Static wrapper, so code holding only the activity reference can close it.
         */
        @JvmStatic
        fun finishIfAlive(a: SettingDisplayPdfScreenActivity) = a.finishIfAlive()
    }
    // Helper methods
    fun finishIfAlive() {
        // Uses the default back handling only while the activity is not already finishing, so a
        // second call during teardown does nothing.
        if (!isFinishing) {
            super.onBackPressed()
        }
    }
    lateinit var toolbar: Toolbar
    lateinit var qualityLow: View
    lateinit var qualityMedium: View
    lateinit var qualityHigh: View
    lateinit var qualityPremium: View
    lateinit var tvWidth: TextView
    lateinit var tvHeight: TextView
    /**
     * Tag under which AnalyticsLogger records this screen's events; onCreate uses it once.
     */
    val eventName = "SettingDisplayPdfScreen_Event"
    /**
     * Created on first access and reused afterwards; SYNCHRONIZED makes concurrent first accesses
     * build it only once.
     */
    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e_2.d(this)
            .a<AppPreferences>(AppPreferences::class, null, null)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_display_pdf_screen)
        toolbar = findViewById(R.id.toolbar4)
        qualityLow = findViewById(R.id.qualityLow)
        qualityMedium = findViewById(R.id.qualityMedium)
        qualityHigh = findViewById(R.id.qualityHigh)
        qualityPremium = findViewById(R.id.qualityPremium)
        tvWidth = findViewById(R.id.tvWidth)
        tvHeight = findViewById(R.id.tvHeight)
        // Logged on every onCreate, so an activity recreated by a configuration change such as
        // rotation logs the event again.
        AnalyticsLogger.tag(eventName).log("Setting Display PDF Screen Displayed")
        // The three preset listeners below share these holders and therefore read and write the
        // same width and height TextViews.
        val itemTvWidth = Ref.ObjectRef<TextView>().apply { element = findViewById(R.id.tvWidth) }
        val itemTvHeight = Ref.ObjectRef<TextView>().apply { element = findViewById(R.id.tvHeight) }
        // Quality option click listeners
        qualityLow.setOnClickListener(
            QualityLowClickListener(
                this@SettingDisplayPdfScreenActivity,
                itemTvWidth,
                itemTvHeight,
                defaultCode
            )
        )
        qualityMedium.setOnClickListener(
            QualityMediumClickListener(
                this@SettingDisplayPdfScreenActivity,
                itemTvWidth,
                itemTvHeight,
                defaultCode
            )
        )
        qualityHigh.setOnClickListener(
            QualityOrItemClickListener(
                this@SettingDisplayPdfScreenActivity,
                itemTvWidth,
                itemTvHeight,
                defaultCode
            )
        )
        qualityPremium.setOnClickListener(
            ScreenClickListener(
                this@SettingDisplayPdfScreenActivity,
                4
            )
        )
        // Preselect the stored PDF quality
        val pdfQuality = preferencesLazy.value.getImageQualityPdf()
        // Runs after the listeners are set so performClick reaches them; for example, a stored 100
        // clicks qualityPremium, and any value other than 60, 70, 75 or 100 clicks nothing.
        when (pdfQuality) {
            60 -> qualityLow.performClick()
            70 -> qualityMedium.performClick()
            75 -> qualityHigh.performClick()
            100 -> qualityPremium.performClick()
            else -> {}
        }
        // Back arrow navigation
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener(
            ViewClickDispatcher(
                this@SettingDisplayPdfScreenActivity,
                4
            )
        )
    }


    /**
     * LocaleHelper works on the incoming context before the superclass stores it, so any change it
     * makes applies to resources loaded afterwards.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleHelper.applySavedLanguage(newBase)
        super.attachBaseContext(newBase)
    }
}
