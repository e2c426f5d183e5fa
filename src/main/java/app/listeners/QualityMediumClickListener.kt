/*
 * Applies the medium PDF scan quality choice in SettingDisplayPdfScreenActivity or, for any type
 * other than 0, forwards a file row click from FileListAdapter. In the settings branch the two
 * ObjectRef holders carry text views that show the chosen label. The preference stores the
 * matching quality value, and the four quality buttons are restyled so that only the medium one is
 * highlighted.
 */
package app.listeners

import adapter.FileListAdapter
import app.analytics.AnalyticsLogger
import android.view.View
import android.widget.TextView
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import kotlin.jvm.internal.Ref
import app.prefs.AppPreferences
import java.io.Serializable

class QualityMediumClickListener(val target: Any, val payload: Serializable, val extra: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as SettingDisplayPdfScreenActivity
                val textView1 = payload as Ref.ObjectRef<TextView>
                val newInstance = extra as Ref.ObjectRef<TextView>
                AnalyticsLogger.tag(target.eventName).log("Scan Quality 50\\% set")
                textView1.element.setText("50%")
                newInstance.element.setText("50%")
                (target.preferencesLazy.value as AppPreferences).imageQualityPdf = 70
                // Only the medium button gets the selected drawable; low and high are cleared, and
                // premium keeps its own style.
                target.qualityLow.background = target.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                target.qualityMedium.background = target.resources.getDrawable(R.drawable.small_green_round_s)
                target.qualityHigh.background = target.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                target.qualityPremium.background = target.resources.getDrawable(R.drawable.small_green_round_premium)
            }
            else -> {
                target as FileListAdapter
                val fileItem = payload as FileItem
                val fileViewHolder = extra as FileListAdapter.FileViewHolder
                val onItemClick = target.onItemClick
                // The position is read at click time and passed, boxed, together with the clicked
                // view.
                val adapterPosition = fileViewHolder.adapterPosition
                onItemClick.invoke(fileItem, Integer.valueOf(adapterPosition), v!!)
            }
        }
    }
}
