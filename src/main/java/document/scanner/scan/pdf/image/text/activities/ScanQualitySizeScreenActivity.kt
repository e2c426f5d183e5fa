/*
 * Shows four quality presets and a seek bar for scan image quality, and restores the saved choice
 * when the screen opens. onCreate binds the views and gives each preset a listener built around
 * the shared width and height text views. It then clicks the preset that matches the stored
 * quality, so that preset's listener runs just as it would on a tap. The seek bar gets its saved
 * progress, a runnable is posted to tempView, and a listener then tracks further changes. The
 * toolbar back arrow and finishIfAlive close the screen unless it is already finishing.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.work.e_2

import app.prefs.AppPreferences
import app.listeners.ClickDispatcher3
import app.listeners.PermissionActivity
import app.listeners.QualityOptionClickListener
import app.listeners.QualityPresetClickListener
import app.listeners.QualityPresetClickListener2
import app.listeners.QualitySeekBarListener
import app.pdf.share.ClickHandler
import app.prefs.LocaleHelper
import app.files.SeekThumbRunnable

import document.scanner.scan.pdf.image.text.R
import kotlin.jvm.internal.Ref

class ScanQualitySizeScreenActivity : PermissionActivity() {
    // Helper methods
    fun finishIfAlive() {
        if (!isFinishing) {
            super.onBackPressed()
        }
    }
    companion object {
        const val defaultCode = 0

        /**
         * Static entry point, so code holding only the activity reference can close it through
         * finishIfAlive.
         */
        @JvmStatic
        fun onClick7Default(a: ScanQualitySizeScreenActivity) = a.finishIfAlive()
    }
    lateinit var toolbar: Toolbar
    lateinit var qualityLow: View
    lateinit var qualityMedium: View
    lateinit var qualityHigh: View
    lateinit var qualityPremium: View
    lateinit var imageQuality: SeekBar
    lateinit var tempView: LinearLayout
    lateinit var seekThumbText: TextView
    lateinit var tvWidth: TextView
    lateinit var tvHeight: TextView
    /**
     * Built on first access and reused for the life of the activity; SYNCHRONIZED makes concurrent
     * first accesses create it only once.
     */
    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e_2.d(this)
            .a<AppPreferences>(AppPreferences::class, null, null)
    }

    fun getPrefs(): AppPreferences = preferencesLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_quality_size_screen)
        toolbar = findViewById(R.id.toolbar_scanner_qality)
        qualityLow = findViewById(R.id.qualityLow)
        qualityMedium = findViewById(R.id.qualityMedium)
        qualityHigh = findViewById(R.id.qualityHigh)
        qualityPremium = findViewById(R.id.qualityPremium)
        imageQuality = findViewById(R.id.imageQuality)
        tempView = findViewById(R.id.tempView)
        seekThumbText = findViewById(R.id.seekThumbText)
        tvWidth = findViewById(R.id.tvWidth)
        tvHeight = findViewById(R.id.tvHeight)
        // The low and medium listeners share these same holders and so see the same TextView
        // instances, while the high listener receives the TextViews themselves.
        val itemTvWidth = Ref.ObjectRef<TextView>().apply { element = findViewById(R.id.tvWidth) }
        val itemTvHeight = Ref.ObjectRef<TextView>().apply { element = findViewById(R.id.tvHeight) }
        // Quality option click listeners
        qualityLow.setOnClickListener(
            QualityPresetClickListener(
                itemTvWidth,
                itemTvHeight,
                this
            )
        )
        qualityMedium.setOnClickListener(
            QualityOptionClickListener(
                itemTvWidth,
                itemTvHeight,
                this
            )
        )
        qualityHigh.setOnClickListener(
            QualityPresetClickListener2(
                itemTvWidth.element,
                itemTvHeight.element,
                this
            )
        )
        qualityPremium.setOnClickListener(
            ClickHandler(
                this,
                5
            )
        )
        // Preselect the stored quality
        val savedQualityLevel = getPrefs().getImageQuality()
        // Runs after all four listeners are set so performClick reaches them; for example, a
        // stored 70 clicks qualityMedium, and any value other than 60, 70, 75 or 100 clicks
        // nothing.
        when (savedQualityLevel) {
            60 -> qualityLow.performClick()
            70 -> qualityMedium.performClick()
            75 -> qualityHigh.performClick()
            100 -> qualityPremium.performClick()
            else -> {}
        }
        imageQuality.progress =
            getPrefs().prefs.getInt("IMAGE_QUALITY_", 45)
        // Restore previous progress for the seek bar
        val savedProgress =
            getPrefs().prefs.getInt("IMAGE_QUALITY_PROGRESS", 45)
        // The value under IMAGE_QUALITY_PROGRESS, or 45 if it is absent, is the progress the seek
        // bar shows when the screen opens.
        imageQuality.progress = savedProgress
        // Posted instead of run directly, so it runs later on the UI thread, after onCreate
        // returns and the view is attached.
        tempView.post(SeekThumbRunnable(this, 2))
        // Attached after the progress is restored, so restoring the saved value does not reach
        // this listener.
        imageQuality.setOnSeekBarChangeListener(QualitySeekBarListener(this))
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener(
            ClickDispatcher3(
                this@ScanQualitySizeScreenActivity,
                3
            )
        )
    }


    /**
     * LocaleHelper works on the incoming context before the superclass stores it, so any change it
     * makes is in place before resources load.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleHelper.applySavedLanguage(newBase)
        super.attachBaseContext(newBase)
    }
}
