/*
 * Stores the single-scan spinner's choice in preferences and marks it in the language adapter, so
 * the list redraws with the new selection highlighted.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit
import app.group.LanguageAdapter2
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity
import kotlin.jvm.internal.Ref

class SettingsSpinnerListener(
    val activity: SettingsScanScreenActivity,
    val adapterRef: Ref.ObjectRef<LanguageAdapter2>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val sharedPreferences = activity.getPrefs().prefs
        // The stored value is the selected item's text rather than its position, and the ktx edit
        // block applies asynchronously by default.
        val selectedLanguage = activity.sigleScanSpinner.selectedItem.toString()
        sharedPreferences.edit {
            putString("SCAN_SINGLE_SETTINGS", selectedLanguage)
        }
        // Use adapterRef.element to access and update the adapter's properties
        adapterRef.element.selectedPosition = position
        adapterRef.element.notifyDataSetChanged()
    }

    /**
     * With nothing selected, the stored setting and the adapter are left unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
