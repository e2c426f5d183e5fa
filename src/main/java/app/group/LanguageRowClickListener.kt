/*
 * Handles a tap on a language radio button. It records the tapped row as the adapter's selection,
 * copies that language's code into the LanguageActivity behind adapterinterface, and redraws the
 * list.
 */
package app.group

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import document.scanner.scan.pdf.image.text.activities.LanguageActivity
import document.scanner.scan.pdf.image.text.models.Language

class LanguageRowClickListener(
    val holder: LanguageAdapter.LanguageViewHolder,
    val adapter: LanguageAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The position is NO_POSITION while the row is being removed or waiting for relayout; the
        // tap is ignored then.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.selectedPosition = holder.adapterPosition
            adapter.adapterinterface?.let {
                val language: Language = adapter.languages.get(adapter.selectedPosition)
                (it.newActiity as LanguageActivity).apply {
                    languageCode = language.code
                    Log.d("CHECKING_LANGUAGE_CODE", languageCode.toString())
                }
            }
            // A full refresh is needed so the previously checked row is rebound and its radio is
            // cleared.
            adapter.notifyDataSetChanged()
        }
    }
}
