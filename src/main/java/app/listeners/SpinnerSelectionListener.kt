/*
 * Listens to a spinner on the scan settings screen. On each selection it moves the language
 * adapter's highlighted position, logs the single-scan filter, and saves the batch spinner's
 * current choice to preferences.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity
import app.group.LanguageAdapter2
import app.analytics.AnalyticsLogger
import kotlin.jvm.internal.Ref

class SpinnerSelectionListener(
    private val activity: SettingsScanScreenActivity,
    private val adapterRef: Ref.ObjectRef<LanguageAdapter2>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // adapterRef must be filled before the first selection event, or the !! throws.
        adapterRef.element!!.position = position
        adapterRef.element!!.notifyDataSetChanged()
        // The log reads sigleScanSpinner's current item, whichever position this event carries.
        AnalyticsLogger.tag("StngsScnScren_Event")
            .log("Single image Filter selected " + activity.sigleScanSpinner.selectedItem)

        val editor = activity.getPrefs().prefs.edit()
        var btch = activity.batchScanSpinner.selectedItem.toString()

        // The stored value comes from batchScanSpinner, whichever spinner fired, and apply writes
        // it asynchronously.
        editor.putString("SCAN_BATCH_SETTINGS", btch)
        editor.apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no-op
    }
}
