/*
 * Lists languages as selectable rows and keeps one chosen index in selectedPosition. Taps go to
 * listeners attached in each holder, which update selectedPosition and refresh the list; bind then
 * checks only the radio whose position matches. When plaincheck is set, a different row layout is
 * used, the radio is hidden, and the chosen row is marked with a stroke background and the theme
 * text color.
 */
package app.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.Adapterinterface
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.models.Language

class LanguageAdapter(
    languages: ArrayList<Language>,
    selectedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Optional hook; LanguageRowClickListener reaches the activity only when this is non-null.
     */
    var adapterinterface: Adapterinterface? = null
    val languages: ArrayList<Language>
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call replaces it, and it
     * is unset until the first call.
     */
    lateinit var rowView: View
    /**
     * An index into languages; a value outside 0 until size leaves every radio unchecked.
     */
    var selectedPosition: Int
    private val plaincheck = false

    init {
        this.languages = languages
        this.selectedPosition = selectedPosition
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val radio = (holder as LanguageViewHolder).radioBtn
        val tv = holder.textView
        // Styling is set in both branches because holders are recycled; styling only the selected
        // row would leave a stale highlight on reused rows.
        if (plaincheck) {
            radio.visibility = View.GONE
            if (selectedPosition == position) {
                holder.constraintLayout.background =
                    holder.constraintLayout.context.getDrawable(R.drawable.lang_frag_item_bg_stroke)
                tv.setTextColor(tv.context.getColor(R.color.theme_color))
            } else {
                holder.constraintLayout.background =
                    holder.constraintLayout.context.getDrawable(R.drawable.lang_frag_bg_)
                tv.setTextColor(tv.context.getColor(R.color.row_item_clr))
            }
        }


        tv.text = languages[position].name
        // For example, with selectedPosition 2, binding rows 0 to 4 checks row 2 and unchecks all
        // the others.
        radio.isChecked = selectedPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        rowView = LayoutInflater.from(parent.context)
            .inflate(if (plaincheck) R.layout.row_lang_main else R.layout.row_language, parent, false)
        return LanguageViewHolder(rowView)
    }


    /**
     * Inner, so its listeners can be given the outer adapter. They are attached once here and read
     * the holder's current position when tapped, so rebinding does not need to attach them again.
     */
    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<View>(R.id.tvLanguageName) as TextView
        val radioBtn: RadioButton =
            itemView.findViewById<View>(R.id.radioLangSelecter) as RadioButton
        val constraintLayout: ConstraintLayout = itemView.findViewById<View>(R.id.root_parent) as ConstraintLayout

        init {
            constraintLayout.setOnClickListener(
                LanguageClickListener(
                    this,
                    this@LanguageAdapter
                )
            )
            radioBtn.setOnClickListener(
                LanguageRowClickListener(
                    this,
                    this@LanguageAdapter
                )
            )
        }
    }


}
