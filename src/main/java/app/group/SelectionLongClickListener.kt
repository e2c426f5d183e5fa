/*
 * Turns multi-select on or off on a long press. It marks the pressed row with the new state, which
 * means selected on entry and cleared on exit, notifies the host, and rebinds every row so
 * checkboxes appear or disappear.
 */
package app.group

import android.view.View
import app.group.GroupListAdapter.GroupStore.multiCheckBooleanArray
import app.group.GroupListAdapter.GroupStore.multiSelectEnabled

class SelectionLongClickListener(
    val holder: VHolder,
    val adapter: GroupListAdapter
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        multiSelectEnabled = !multiSelectEnabled
        adapter.mainActivityCalBack.onMultiSelectChanged(multiSelectEnabled)
        multiCheckBooleanArray.put(holder.adapterPosition, multiSelectEnabled)
        adapter.mainActivityCalBack.onSelectAllChanged(adapter.allSelected)
        adapter.notifyDataSetChanged()
        // Returning true consumes the long press, so the card's click listener does not also run.
        return true
    }
}
