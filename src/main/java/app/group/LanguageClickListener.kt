/*
 * Handles a tap on a language row: it marks the tapped position as selected, copies that
 * language's code into the LanguageActivity reached through the adapter's interface, and redraws
 * every row.
 */
package app.group

import android.util.Log
import android.view.View
import document.scanner.scan.pdf.image.text.activities.LanguageActivity

class LanguageClickListener(
    private val holder: LanguageAdapter.LanguageViewHolder,
    private val adapter: LanguageAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // -1 is RecyclerView.NO_POSITION, which a holder reports when it is no longer bound, so
        // such taps are ignored.
        if (holder.getAdapterPosition() == -1) {
            return
        }

        val adapterPosition = holder.getAdapterPosition()
        adapter.selectedPosition = adapterPosition

        adapter.adapterinterface?.let { host ->
            val selected = adapter.languages[adapterPosition]
            val activity = host.newActiity as LanguageActivity
            activity.selectedLanguageCode = selected.getCode()
            Log.d("CHECKING_LANGUAGE_CODE", activity.selectedLanguageCode.toString())
        }

        adapter.notifyDataSetChanged()
    }
}
