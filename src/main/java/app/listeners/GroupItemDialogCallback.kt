/*
 * Links a permission confirmation to opening one group item: onConfirm passes the stored group and
 * activity to MainActivity.openGroupItem.
 */
package app.listeners

import app.helpers.PermissionHelper
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable

class GroupItemDialogCallback(
    private val item: GroupTable,
    private val mainActivity: MainActivity
) : PermissionHelper.ConfirmCallback {
    override fun onConfirm() {
        MainActivity.openGroupItem(item, mainActivity)
    }
}
