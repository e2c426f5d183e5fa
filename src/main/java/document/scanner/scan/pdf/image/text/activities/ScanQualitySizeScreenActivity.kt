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

import app.data.AppPreferences
import app.listeners.ClickDispatcher3
import app.listeners.PermissionActivity
import app.listeners.QualityOptionClickListener
import app.listeners.QualityPresetClickListener
import app.listeners.QualityPresetClickListener2
import app.listeners.QualitySeekBarListener
import app.pdf.share.ClickHandler
import app.prefs.LocaleHelper
import app.tasks.ActivityRunnable

import document.scanner.scan.pdf.image.text.R

class ScanQualitySizeScreenActivity : PermissionActivity() {
    // Helper methods
    fun finishIfAlive() {
        // Back is handled only while the activity is not already finishing, so calls after the
        // first one have no further effect.
        if (!isFinishing) {
            super.onBackPressed()
        }
    }
    companion object {
        const val defaultCode = 0
    }
    lateinit var toolbar: Toolbar
    lateinit var qualityLowOption: View
    lateinit var qualityMediumOption: View
    lateinit var qualityHighOption: View
    lateinit var qualityPremiumOption: View
    lateinit var imageQualitySeekBar: SeekBar
    lateinit var lpLeftThumb: LinearLayout
    lateinit var lpLeftThumbText: TextView
    lateinit var tvWidth: TextView
    lateinit var tvHeight: TextView
    /**
     * Resolved on the first getPrefs call, not at construction; the lock keeps it to a single
     * instance.
     */
    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e_2.d(this)
            .a<AppPreferences>(AppPreferences::class, null, null)
    }

    fun getPrefs(): AppPreferences = preferencesLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before the layout is inflated, so this screen is laid out with the status bar
        // shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_quality_size_screen)
        toolbar = findViewById(R.id.toolbar_scanner_qality)
        qualityLowOption = findViewById(R.id.qualityLow)
        qualityMediumOption = findViewById(R.id.qualityMedium)
        qualityHighOption = findViewById(R.id.qualityHigh)
        qualityPremiumOption = findViewById(R.id.qualityPremium)
        imageQualitySeekBar = findViewById(R.id.imageQuality)
        lpLeftThumb = findViewById(R.id.tempView)
        lpLeftThumbText = findViewById(R.id.seekThumbText)
        tvWidth = findViewById(R.id.tvWidth)
        tvHeight = findViewById(R.id.tvHeight)
        val itemTvWidth: View? = findViewById(R.id.tvWidth)
        val itemTvHeight: View? = findViewById(R.id.tvHeight)
        // Quality option click listeners
        qualityLowOption.setOnClickListener(
            QualityPresetClickListener(
                itemTvWidth,
                itemTvHeight,
                this
            )
        )
        qualityMediumOption.setOnClickListener(
            QualityOptionClickListener(
                itemTvWidth,
                itemTvHeight,
                this
            )
        )
        qualityHighOption.setOnClickListener(
            QualityPresetClickListener2(
                itemTvWidth,
                itemTvHeight,
                this
            )
        )
        qualityPremiumOption.setOnClickListener(
            ClickHandler(
                this,
                5
            )
        )
        // Preselect the stored quality
        val savedQualityLevel = getPrefs().getSettings().getImageQuality()
        // performClick runs the listeners attached above as if the option were tapped, so they
        // must be set first. Only 60, 70, 75 and 100 match an option; any other stored quality
        // leaves nothing preselected.
        when (savedQualityLevel) {
            60 -> qualityLowOption.performClick()
            70 -> qualityMediumOption.performClick()
            75 -> qualityHighOption.performClick()
            100 -> qualityPremiumOption.performClick()
            else -> {}
        }
        imageQualitySeekBar.progress =
            getPrefs().getSettings().prefs.getInt("IMAGE_QUALITY_", 45)
        // Restore previous progress for the seek bar
        val savedProgress =
            getPrefs().getSettings().prefs.getInt("IMAGE_QUALITY_PROGRESS", 45)
        // Replaces the value assigned just above; 45 is used when no progress was stored.
        imageQualitySeekBar.progress = savedProgress
        lpLeftThumb.post(ActivityRunnable(this, 2))
        // Attached after the progress is restored, so the restore is not reported to this
        // listener.
        imageQualitySeekBar.setOnSeekBarChangeListener(QualitySeekBarListener(this))
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener(
            ClickDispatcher3(
                this@ScanQualitySizeScreenActivity,
                3
            )
        )
    }


    /**
     * The saved language is applied to the base context before it is attached, so resources read
     * through this activity use it.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleHelper.applySavedLanguage(newBase)
        super.attachBaseContext(newBase)
    }
}
