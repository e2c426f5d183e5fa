package app.listeners

import document.scanner.scan.pdf.image.text.activities.GroupActivity
import ld.ActionHelper

/**
 * Deletes the grid item at the position captured when this listener was created.
 */
class GroupDeleteListener( private val gridPosition: Int,private val groupActivity: GroupActivity) : ActionHelper.Listener {
    override fun onAction() {
        GroupActivity.deleteItemAt(gridPosition, groupActivity)
    }
}
