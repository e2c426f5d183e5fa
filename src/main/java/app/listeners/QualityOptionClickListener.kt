/*
 * Click handler for one quality option on the scan settings screen. It logs an analytics event,
 * sets both size labels to "50%", saves an image quality of 70 in preferences, and restyles the
 * four quality buttons.
 */
package app.listeners

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.analytics.AnalyticsLogger
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity
import kotlin.jvm.internal.Ref

class QualityOptionClickListener(
    private val tvWidth: Ref.ObjectRef<TextView>,
    private val tvHeight: Ref.ObjectRef<TextView>,
    private val activity: ScanQualitySizeScreenActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.tag("ScnQltySzeScren_Event").log("Scan Quality 50\\% set")
        tvWidth.element.text = "50%"
        tvHeight.element.text = "50%"
        activity.getPrefs().setImageQuality(70)
        // Medium and premium get the small_green_round backgrounds while low and high get the
        // transparent one, so this handler shows medium as the selected option.
        var drawable: Drawable = activity.getResources().getDrawable(R.drawable.green_rounded_transparent_bg)
        activity.qualityLow.setBackground(drawable)
        drawable = activity.getResources().getDrawable(R.drawable.small_green_round_s)
        activity.qualityMedium.setBackground(drawable)
        drawable = activity.getResources().getDrawable(R.drawable.green_rounded_transparent_bg)
        activity.qualityHigh.setBackground(drawable)
        drawable = activity.getResources().getDrawable(R.drawable.small_green_round_premium)
        activity.qualityPremium.setBackground(drawable)
    }
}
