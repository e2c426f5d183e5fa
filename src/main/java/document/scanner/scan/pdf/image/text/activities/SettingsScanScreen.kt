/*
 * Builds the scan settings screen: it may load a native ad, fills three spinners from string
 * arrays and restores their saved choices, and ties the auto-save switch to storage permissions.
 * Settings come from a Koin-injected SettingsRepository that is resolved lazily on first use, and
 * the remote config comes from a Koin view model. Each choice goes out through a listener object
 * built with its adapter and this activity. The auto-save path runs through updateAutoSaveAlbum,
 * which onRequestPermissionsResult calls again after a grant.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.adapters.StringListAdapter
import document.scanner.scan.pdf.image.text.ads.AdsManager
import document.scanner.scan.pdf.image.text.dialogs.StoragePermissionDialog
import document.scanner.scan.pdf.image.text.listeners.AutoSaveCheckListener
import document.scanner.scan.pdf.image.text.listeners.BannerAdLoader
import document.scanner.scan.pdf.image.text.listeners.BatchSpinnerListener
import document.scanner.scan.pdf.image.text.listeners.OcrSpinnerListener
import document.scanner.scan.pdf.image.text.listeners.ScanQualityClickListener
import document.scanner.scan.pdf.image.text.listeners.SingleScanSpinnerListener
import document.scanner.scan.pdf.image.text.repository.SettingsRepository
import document.scanner.scan.pdf.image.text.viewmodels.RemoteConfigViewModel
import kotlinx.android.synthetic.main.activity_settings_scan_screen.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsScanScreen : BaseActivity() {

    lateinit var adsManager: AdsManager


    /**
     * Resolved only when settingsPrefs is first read, which happens after setContentView in
     * onCreate.
     */
    private val prefsLazy: Lazy<SettingsRepository> = inject<SettingsRepository>()

    private val configViewModelLazy: Lazy<RemoteConfigViewModel> = viewModel<RemoteConfigViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before the base class's onCreate so the window is not fullscreen when the layout
        // is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_scan_screen)
        q.a.a.a("StngsScnScren_Event").b("SettingScan Screen displayed")
        adsManager = AdsManager(this)

        // Defaults to false, so the ad path runs unless "adsRemoved" was stored as true.
        val isAdsRemoved: Boolean = p.a.a.b.a.b(this).a.getBoolean("adsRemoved", false)
        if (!isAdsRemoved) {
            val adLayout = layoutBannerAd as LinearLayout
            val remoteConfig = configViewModelLazy.value.remoteConfig
            // With no remote config, no ad is requested and the banner layout stays as inflated.
            if (remoteConfig != null) {
                // Only the first two components are used, whether to show the native ad and its
                // priority; the third is ignored.
                val (showNative, nativePriority, _) = remoteConfig.settingScanScreenNative
                if (showNative) {
                    adsManager.loadNativeAd("SettingScanScreen",
                        getString(R.string.admob_Setting_Native),
                        getString(R.string.fb_Setting_Native),
                        nativePriority,
                        BannerAdLoader(adLayout, this), maxRepeatCount = 1)
                }
            }
        }
        val languageOptions: Array<String> = resources.getStringArray(R.array.lang_names1)
        // Each spinner gets its own adapter instance, even where two share the same scanOptions
        // array, because each listener is built around its adapter.
        var languageAdapter = StringListAdapter()
        languageAdapter.setItems(languageOptions)
        ocrSpinner.adapter = languageAdapter
        ocrSpinner.onItemSelectedListener = OcrSpinnerListener(languageAdapter, this)
        val scanOptions = resources.getStringArray(R.array.scan_settings)
        var sigleScanAdapter = StringListAdapter()
        sigleScanAdapter.setItems(scanOptions)
        sigleScanSpinner.adapter = sigleScanAdapter
        sigleScanSpinner.onItemSelectedListener = SingleScanSpinnerListener(
            this,
            sigleScanAdapter
        )
        val batchAdapter = StringListAdapter()
        batchAdapter.setItems(scanOptions)
        batchScanSpinner.adapter = batchAdapter
        batchScanSpinner.onItemSelectedListener = BatchSpinnerListener(batchAdapter, this)

        // Set before the change listener is attached further down, so restoring the saved state
        // does not reach AutoSaveCheckListener.
        autoSaveAlbum.isChecked = settingsPrefs.prefs.getAutoSaveAlbum()
        scanQualityFileSizeScreen.setOnClickListener(ScanQualityClickListener(this))
        // Linear search for the saved language, or "English" if none is stored; for example, a
        // saved value equal to the third entry selects index 2. With no match the spinner keeps
        // its first entry.
        var index = 0
        for (lang in languageOptions) {
            if (settingsPrefs.prefs.sharedPreferences.getString("SELECTED_LANGUAGE", "English") == lang) {
                ocrSpinner.setSelection(index)
                break
            }
            index++
        }

        // Same search for the single-scan setting; the counter is reset because the three loops
        // share it.
        index = 0
        for (scan in scanOptions) {
            if (settingsPrefs.prefs.getSingleScanSetting() == scan)
            {
                sigleScanSpinner.setSelection(index)
                break

            }
            index++
        }

        // Batch scan uses the same option list as single scan, so the same position means the same
        // option in both spinners.
        index = 0
        for (scan in scanOptions) {
            if (settingsPrefs.prefs.getBatchScanSetting() == scan)
            {
                batchScanSpinner.setSelection(index)
                break

            }
            index++
        }

        autoSaveAlbum.setOnCheckedChangeListener(AutoSaveCheckListener(this))

        toolbar_pdf_setting.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar_pdf_setting.setNavigationOnClickListener()
        {
            view ->
            handleNavigationClick(this, view)
        }
    }

    /**
     * Both READ and WRITE external storage must be granted (0 is
     * PackageManager.PERMISSION_GRANTED); otherwise the dialog is shown and the switch is forced
     * off. The stored value is read back from the switch, so asking for true without WRITE
     * permission stores false.
     */
    fun updateAutoSaveAlbum(isChecked: Boolean) {
        val isPermissionGranted: Boolean = ContextCompat.checkSelfPermission(
            this,
            "android.permission.READ_EXTERNAL_STORAGE"
        ) == 0 && ContextCompat.checkSelfPermission(
            this,
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ) == 0
        if (!isPermissionGranted) {
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            // Remove the existing fragment and handle the transaction manually.
            val fragment: Fragment? = fm.findFragmentByTag(
                "StoragePermissionDialogue"
            )
            if (fragment != null) {
                ft.remove(fragment)
            }
            // The back-stack entry lets Back dismiss the dialog; show() commits this transaction,
            // including the removal of any earlier dialog with the same tag, so only one is shown.
            ft.addToBackStack(null)
            val bundle_ = Bundle()
            val saveFileDialogue = StoragePermissionDialog()
            saveFileDialogue.arguments = bundle_
            saveFileDialogue.show(ft, "StoragePermissionDialogue")
            autoSaveAlbum.isChecked = false
        } else {
            autoSaveAlbum.isChecked = isChecked
        }

        // apply() writes to disk asynchronously, but the in-memory preferences hold the new value
        // at once.
        val editor = settingsPrefs.prefs.sharedPreferences.edit()
        editor.putBoolean("SETTINGS_AUTO_SAVE_ALBUM", autoSaveAlbum.isChecked)
        editor.apply()
    }

    private val settingsPrefs: SettingsRepository
        get() = prefsLazy.value


    /**
     * Skipped while the activity is already finishing, so a second tap does not run back handling
     * again.
     */
    private fun handleNavigationClick(activity: SettingsScanScreen, v: View) {
        if (!activity.isFinishing) {

            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked; an empty array, as when the request is cancelled, is
        // treated as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  // Permission Granted
            when (requestCode) {
                1235 -> {
                    // Runs the permission check again, so the switch turns on only if both storage
                    // permissions now hold.
                    updateAutoSaveAlbum(true)
                }

                else -> {
                }
            }
        } else  // Permission Denied
        {
            // The toast shows for a denial under any request code.
            Toast.makeText(
                applicationContext,
                this.getString(R.string.storage_permission_needed_),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    companion object {
    const val DEFAULT_INDEX: Int = 0
    }
}
