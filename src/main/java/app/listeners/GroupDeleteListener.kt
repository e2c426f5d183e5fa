/*
 * Defers a grid item deletion until onConfirm is called, then deletes the stored gridPosition
 * through GroupActivity.deleteItemAt.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.GroupActivity
import app.helpers.PermissionHelper

class GroupDeleteListener( private val gridPosition: Int,private val groupActivity: GroupActivity) : PermissionHelper.ConfirmCallback {
    override fun onConfirm() {
        GroupActivity.deleteItemAt(gridPosition, groupActivity)
    }
}
