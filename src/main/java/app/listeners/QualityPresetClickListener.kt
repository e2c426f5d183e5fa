/*
 * Applies the low scan quality preset on ScanQualitySizeScreenActivity. It writes the label text
 * into both TextViews held by the Ref holders, stores image quality 60 in the activity's prefs,
 * highlights the low option and logs an event.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity
import app.analytics.AnalyticsLogger
import kotlin.jvm.internal.Ref

/**
 * Click listener that selects the low scan quality preset (shown as 30%).
 */
class QualityPresetClickListener(
    private val widthHolder: Ref.ObjectRef<TextView>,
    private val heightHolder: Ref.ObjectRef<TextView>,
    private val activity: ScanQualitySizeScreenActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The holders are read at click time, so each label gets whichever TextView its holder
        // refers to at that moment.
        widthHolder.element.setText("30%")
        heightHolder.element.setText("30%")
        activity.getPrefs().setImageQuality(60)

        // Low gets the selected drawable, medium and high get the plain outline, and premium keeps
        // its own drawable.
        activity.qualityLow.setBackground(activity.resources.getDrawable(R.drawable.small_green_round_s))
        activity.qualityMedium.setBackground(activity.resources.getDrawable(R.drawable.green_rounded_transparent_bg))
        activity.qualityHigh.setBackground(activity.resources.getDrawable(R.drawable.green_rounded_transparent_bg))
        activity.qualityPremium.setBackground(activity.resources.getDrawable(R.drawable.small_green_round_premium))

        AnalyticsLogger.tag("ScnQltySzeScren_Event").log("Scan Quality 30\\% set")
    }
}
