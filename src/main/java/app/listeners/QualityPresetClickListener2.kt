/*
 * Applies the third quality preset when clicked. It sets both labels to "70%", stores the image
 * quality in prefs and restyles the four preset buttons to mark the high one as selected.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import app.analytics.AnalyticsLogger
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity

class QualityPresetClickListener2(
    private val widthText: TextView,
    private val heightText: TextView,
    private val activity: ScanQualitySizeScreenActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        AnalyticsLogger.tag("ScnQltySzeScren_Event").log("Scan Quality 70\\% set")
        widthText.setText("70%")
        heightText.setText("70%")
        // The value stored is 75, while the labels show 70%.
        activity.getPrefs().imageQuality = 75
        // Low and medium get the plain outline. High and premium get their filled styles.
        activity.qualityLow.setBackground(
            activity.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
        )
        activity.qualityMedium.setBackground(
            activity.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
        )
        activity.qualityHigh.setBackground(
            activity.resources.getDrawable(R.drawable.small_green_round_s)
        )
        activity.qualityPremium.setBackground(
            activity.resources.getDrawable(R.drawable.small_green_round_premium)
        )
    }
}
