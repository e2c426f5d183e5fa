/*
 * Records a user's tap on a row's checkbox into the shared selection array under the row's current
 * position, clears the adapter's all-selected flag on an uncheck, and reports that flag to the
 * host.
 */
package app.group

import android.widget.CompoundButton
import app.group.GroupListAdapter.GroupStore.multiCheckBooleanArray

class CheckBoxChangeListener(
    val holder: VHolder,
    val adapter: GroupListAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // isPressed filters out changes made in code, such as onBindViewHolder restoring the
        // stored state, so only real taps are written to the selection array.
        if (buttonView!!.isPressed) {
            multiCheckBooleanArray.put(holder.adapterPosition, isChecked)
            if (adapter.allSelected && !isChecked) {
                adapter.allSelected = false
            }
            adapter.mainActivityCalBack.onSelectAllChanged(adapter.allSelected)
        }
    }
}
