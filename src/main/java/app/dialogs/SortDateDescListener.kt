/*
 * Passes check changes of the date-descending button to SortDialog.saveSorting with the
 * SORT_DATE_DESC key.
 */
package app.dialogs

import android.widget.CompoundButton

class SortDateDescListener(private val dialog: SortDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialog.saveSorting("SORT_DATE_DESC", isChecked)
    }
}
