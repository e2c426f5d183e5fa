/*
 * Applies the home screen's select-all checkbox to every document. It records the choice on the
 * group adapter, writes it for each index into the shared multiCheckBooleanArray, redraws the list
 * and then tells the activity.
 */
package app.listeners

import android.widget.CompoundButton
import app.analytics.AnalyticsLogger
import app.group.GroupListAdapter
import document.scanner.scan.pdf.image.text.activities.MainActivity

class SelectAllCheckListener : CompoundButton.OnCheckedChangeListener {
    private val activity: MainActivity

    constructor(activity: MainActivity) {
        this.activity = activity
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AnalyticsLogger.forTag("Home_Screen_Events").log("select_all_files_checkBox_isChecked $isChecked")
        val groupAdapter = activity.groupAdapter
        groupAdapter.allSelected = isChecked
        // Covers indexes 0 to docItemsList.size - 1; an empty list leaves the array untouched.
        for (i2 in 0 until GroupListAdapter.GroupStore.docItemsList.size) {
            GroupListAdapter.GroupStore.multiCheckBooleanArray.put(i2, isChecked)
        }
        groupAdapter.notifyDataSetChanged()
        activity.setAllSelected(isChecked)
    }
}
