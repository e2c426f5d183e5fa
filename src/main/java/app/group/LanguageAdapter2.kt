package app.group

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import document.scanner.scan.pdf.image.text.R

/**
 * Spinner adapter over a string array (the scan settings' OCR language and default filters). The
 * stored choice is the selected item's text; selectedPosition marks that row in the drop-down.
 */
class LanguageAdapter2 : BaseAdapter() {
    private var items: Array<out String> = emptyArray()
    var selectedPosition = 0

    /** The batch spinner's listener names the marked row `position`. */
    var position: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    fun setItems(items: Array<out String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(convertView, parent, android.R.layout.simple_spinner_item, position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = bind(convertView, parent, android.R.layout.simple_spinner_dropdown_item, position)
        view.setBackgroundColor(
            if (position == selectedPosition) ContextCompat.getColor(parent.context, R.color.settings_selected_row)
            else Color.TRANSPARENT
        )
        return view
    }

    private fun bind(convertView: View?, parent: ViewGroup, layout: Int, position: Int): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layout, parent, false)
        (view as TextView).text = items[position]
        return view
    }
}
