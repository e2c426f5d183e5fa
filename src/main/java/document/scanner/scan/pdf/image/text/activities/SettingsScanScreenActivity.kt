/*
 * Shows scan settings: an OCR language spinner, single and batch scan mode spinners, an
 * auto-save-to-album switch and a row with its own click listener. onCreate fills each spinner
 * from a string array through its own LanguageAdapter2 and attaches selection listeners. It then
 * selects the item equal to the string saved under the matching preference key. saveAutoSaveAlbum
 * shows StoragePermissionDialog and forces the switch off when storage permissions are missing,
 * and in every case it stores the state the switch ends in. onRequestPermissionsResult calls that
 * method with true when request 1235 is granted and shows a toast whenever the first result is not
 * a grant.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.e_2

import app.prefs.AppPreferences
import app.dialogs.StoragePermissionDialog
import app.events.PreferenceHelper
import app.group.LanguageAdapter2
import app.helpers.ActivityHelper
import app.helpers.PermissionHelper
import app.listeners.AutoSaveCheckListener
import app.listeners.OcrLanguageSelectedListener
import app.listeners.NavigationClickListener
import app.listeners.PermissionActivity
import app.listeners.SettingsSpinnerListener
import app.listeners.SpinnerSelectionListener
import app.logging.FolderClickListener

import document.scanner.scan.pdf.image.text.R
import kotlin.jvm.internal.Ref

class SettingsScanScreenActivity : PermissionActivity() {
    // Helper methods
    fun finishIfAlive() {
        if (!isFinishing) {
            super.onBackPressed()
        }
    }
    companion object {
        const val defaultCode = 0

        /**
         * Static wrapper, so code holding only the activity reference can close it.
         */
        @JvmStatic
        fun finishIfAlive(a: SettingsScanScreenActivity) = a.finishIfAlive()
    }
    /**
     * Built on first access and shared by every getPrefs call; SYNCHRONIZED makes concurrent first
     * accesses create it only once.
     */
    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e_2.d(this)
            .a<AppPreferences>(AppPreferences::class, null, null)
    }
    lateinit var toolbar: Toolbar
    lateinit var autoSaveAlbumSwitch: SwitchCompat
    lateinit var scanQualityLayout: ConstraintLayout
    lateinit var batchScanSpinner: AppCompatSpinner
    lateinit var sigleScanSpinner: AppCompatSpinner
    lateinit var ocrSpinner: AppCompatSpinner
    override fun onCreate(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_scan_screen)
        toolbar = findViewById(R.id.toolbar_pdf_setting)
        autoSaveAlbumSwitch = findViewById(R.id.autoSaveAlbum)
        scanQualityLayout = findViewById(R.id.scanQualityFileSizeScreen)
        batchScanSpinner = findViewById(R.id.batchScanSpinner)
        sigleScanSpinner = findViewById(R.id.sigleScanSpinner)
        ocrSpinner = findViewById(R.id.ocrSpinner)
        // The same array feeds the adapter and the saved-language lookup below, so index i in the
        // lookup matches spinner position i.
        val ocrLanguages: Array<out String> =
            resources.getStringArray(R.array.lang_names1)

        // Initialize spinner adapter and attach it to the spinner
        val ocrSpinnerAdapter = LanguageAdapter2()
        ocrSpinnerAdapter.setItems(ocrLanguages)
        ocrSpinner.setAdapter(ocrSpinnerAdapter)
        // Track item selection changes
        ocrSpinner.onItemSelectedListener =
            OcrLanguageSelectedListener(
                this@SettingsScanScreenActivity,
                Ref.ObjectRef<LanguageAdapter2>().apply { element = ocrSpinnerAdapter }
            )
        // The single and batch spinners read the same array, so both saved values are matched
        // against one list of options.
        val singleScanOptions: Array<out String> = resources.getStringArray(R.array.scan_settings)
        // Initialize spinner adapter and attach it to the spinner
        val singleScanSpinnerAdapter = LanguageAdapter2()
        singleScanSpinnerAdapter.setItems(singleScanOptions)
        sigleScanSpinner.setAdapter(singleScanSpinnerAdapter)
        // Track item selection changes
        sigleScanSpinner.onItemSelectedListener =
            SettingsSpinnerListener(
                this@SettingsScanScreenActivity,
                Ref.ObjectRef<LanguageAdapter2>().apply { element = singleScanSpinnerAdapter }
            )
        val batchScanOptions: Array<out String> = resources.getStringArray(R.array.scan_settings)
        // Initialize spinner adapter and attach it to the spinner
        val batchScanSpinnerAdapter = LanguageAdapter2()
        batchScanSpinnerAdapter.setItems(batchScanOptions)
        batchScanSpinner.setAdapter(batchScanSpinnerAdapter)
        // Track item selection changes
        batchScanSpinner.onItemSelectedListener =
            SpinnerSelectionListener(
                this@SettingsScanScreenActivity,
                Ref.ObjectRef<LanguageAdapter2>().apply { element = batchScanSpinnerAdapter }
            )
        // Set before the switch listener is attached at the end of onCreate, so showing the stored
        // state does not trigger a save.
        autoSaveAlbumSwitch.isChecked = getPrefs().isAutoSaveAlbum()
        scanQualityLayout.setOnClickListener(NavigationClickListener(this, 2))
        // Selects the first item equal to the saved SELECTED_LANGUAGE string, or "English" if none
        // is saved; if no item matches, the spinner keeps its current selection.
        for (i in ocrLanguages.indices) {
            val currentItem: Any? =
                getPrefs().prefs.getString("SELECTED_LANGUAGE", "English")
            if (currentItem == ocrLanguages[i]) {
                ocrSpinner.setSelection(i)
                break
            }
        }
        // For example, if the saved value is "Auto" and that string sits at index 2,
        // setSelection(2) runs and the loop stops; with no match, nothing is selected.
        for (i in singleScanOptions.indices) {
            // Check if the current item matches the value from SharedPreferences
            val sharedPrefValue1: Any? =
                getPrefs().prefs.getString("SCAN_SINGLE_SETTINGS", "Auto")
            if (sharedPrefValue1 == singleScanOptions[i]) {
                sigleScanSpinner.setSelection(i)
                break
            }
        }
        // Same lookup as above, against the SCAN_BATCH_SETTINGS key, which is kept separately from
        // the single-scan setting.
        for (i in batchScanOptions.indices) {
            // Check if the current item matches the value from SharedPreferences
            val sharedPrefValue1: Any? =
                getPrefs().prefs.getString("SCAN_BATCH_SETTINGS", "Auto")
            if (sharedPrefValue1 == batchScanOptions[i]) {
                batchScanSpinner.setSelection(i)
                break
            }
        }
        // Attached only after the switch and the spinners hold their restored state.
        autoSaveAlbumSwitch.setOnCheckedChangeListener(
            AutoSaveCheckListener(
                this@SettingsScanScreenActivity
            )
        )
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener(
            FolderClickListener(
                this@SettingsScanScreenActivity,
                3
            )
        )
    }

    /**
     * Whatever checked says, the switch ends off when storage permissions are missing; otherwise
     * it mirrors checked, and its final state is what gets stored.
     */
    fun saveAutoSaveAlbum(checked: Boolean) {
        if (!PermissionHelper.hasPermissions(
                this@SettingsScanScreenActivity,
                PermissionHelper.storagePermissions()
            )
        ) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            // Any dialog already present under the same tag is removed in this same transaction,
            // so only one copy ends up showing.
            fragmentManager.findFragmentByTag(
                "StoragePermissionDialogue"
            )?.let { f ->
                fragmentTransaction.remove(f)
            }
            // Because the transaction is on the back stack, pressing back pops the dialog through
            // the fragment manager.
            fragmentTransaction.addToBackStack(null)

            ActivityHelper.beforeShowDialog()

            val alertDialog =
                StoragePermissionDialog.DEFAULT_FLAGS
            val args = Bundle()
            val fragment =
                StoragePermissionDialog()
            fragment.setArguments(args)
            fragment.show(
                fragmentTransaction,
                "StoragePermissionDialogue"
            )
            // The switch is forced off while permission is pending, so it is never left on without
            // storage access.
            autoSaveAlbumSwitch.isChecked = false
        } else {
            autoSaveAlbumSwitch.isChecked = checked
        }
        // Runs on both branches, so a missing permission stores false and a granted one stores the
        // requested state.
        PreferenceHelper.putBoolean(
            getPrefs().prefs,
            "SETTINGS_AUTO_SAVE_ALBUM",
            autoSaveAlbumSwitch.isChecked
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. For example, request 1235 with results [GRANTED] saves
        // true, while an empty array or a denied first entry shows the toast whatever the request
        // code.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1235) {
                saveAutoSaveAlbum(true)
            }
        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.storage_permission_needed_),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Returns the same lazily created instance on every call, creating it on first use.
     */
    fun getPrefs(): AppPreferences {
        return preferencesLazy.value
    }
}
