/*
 * Reacts to the auto-save toggle on the scan settings screen: it logs the new checked state to
 * analytics, then passes it to the activity's saveAutoSaveAlbum.
 */
package app.listeners

import android.widget.CompoundButton
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity
import app.analytics.AnalyticsLogger

class AutoSaveCheckListener(private val settingsActivity: SettingsScanScreenActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        AnalyticsLogger.tag("StngsScnScren_Event").log("Auto Save Button enable = $isChecked")
        settingsActivity.saveAutoSaveAlbum(isChecked)
    }
}
