/*
 * Passes check changes of the name-descending button to SortDialog.saveSorting with the
 * SORT_NAME_DESC key.
 */
package app.dialogs

import android.widget.CompoundButton

class SortNameDescListener(private val dialog: SortDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialog.saveSorting("SORT_NAME_DESC", isChecked)
    }
}
