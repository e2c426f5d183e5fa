/*
 * Serves two unrelated clicks through one listener, with clickType choosing the branch. The
 * constructor takes untyped arguments, so the values passed must match the casts of the branch
 * used. Type 0 updates the PDF quality screen: it sets two TextViews, the imageQualityPdf
 * preference and four option backgrounds. Every other value forwards a file item click to the
 * adapter's onItemClick callback.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import app.analytics.AnalyticsLogger
import adapter.FileListAdapter as FileItemAdapter
import java.io.Serializable
import kotlin.jvm.internal.Ref

class QualityOrItemClickListener(private val classInstance: Any, private val serializableA: Serializable, private val classInstance2: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val activity = classInstance as SettingDisplayPdfScreenActivity
                // Both TextViews arrive wrapped in Ref holders, so their element is read at click
                // time.
                val tvWidth = serializableA as Ref.ObjectRef<*>
                val tvHeight = classInstance2 as Ref.ObjectRef<*>
                AnalyticsLogger.tag(activity.eventName).log("Scan Quality 70\\% set")
                (tvWidth.element as TextView).setText("70%")
                (tvHeight.element as TextView).setText("70%")
                // The value 75 is written through preferencesLazy.value, which creates the
                // preferences object on first access.
                activity.preferencesLazy.value.imageQualityPdf = 75
                // qualityLow and qualityMedium share one drawable, while qualityHigh and
                // qualityPremium each get their own.
                activity.qualityLow.background = activity.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                activity.qualityMedium.background = activity.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                activity.qualityHigh.background = activity.resources.getDrawable(R.drawable.small_green_round_s)
                activity.qualityPremium.background = activity.resources.getDrawable(R.drawable.small_green_round_premium)
            }
            else -> {
                val adapter = classInstance as FileItemAdapter
                val fileItem = serializableA as FileItem
                val holder = classInstance2 as FileItemAdapter.FileViewHolder
                // getAdapterPosition is read when the click happens, so it reflects the holder's
                // current place rather than where it was bound. RecyclerView returns NO_POSITION
                // (-1) for a holder being removed. v!! throws if the view is null.
                adapter.onItemClick.invoke(fileItem, holder.getAdapterPosition(), v!!)
            }
        }
    }
}
