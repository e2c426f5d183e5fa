/*
 * Responds to the HD quality toggle in MainActivity by setting both the image and PDF quality
 * preferences to 100 or 75. It then saves the toggle's final checked state under "HdQualityCheck".
 */
package app.listeners

import android.widget.CompoundButton
import com.zipoapps.teldeza.d_2
import app.events.PreferenceHelper
import document.scanner.scan.pdf.image.text.activities.MainActivity

class HdQualityCheckListener(val activity: MainActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        // The default of 75 covers both the unchecked path and a check that d_2.b() refuses; only
        // an accepted check raises it to 100.
        var intValue = 75
        if (z) {
            if (!d_2.b()) {
                activity.prefsHolder.prefs.imageQuality = 75
                activity.prefsHolder.prefs.imageQualityPdf = 75
                // Unchecking the toggle here means the flag saved below is false for this case.
                activity.isImageHighQuality.isChecked = false
                activity.showPremiumPrompt()
            } else {
                activity.prefsHolder.prefs.imageQuality = 100
                activity.prefsHolder.prefs.imageQualityPdf = 100
                intValue = 100
            }
        } else {
            activity.prefsHolder.prefs.imageQuality = intValue
            activity.prefsHolder.prefs.imageQualityPdf = intValue
        }

        PreferenceHelper.putBoolean(activity.prefsHolder.prefs.prefs, "HdQualityCheck", activity.isImageHighQuality.isChecked)
    }
}
