/*
 * On permission confirmation, passes the stored enabled flag to GroupActivity.setEnabledState for
 * the captured activity.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.GroupActivity
import app.helpers.PermissionHelper

class GroupActivityCallback(val activity: GroupActivity, val enabled: Boolean) :
        PermissionHelper.ConfirmCallback {
    override fun onConfirm() {
        GroupActivity.setEnabledState(activity, enabled)
    }
}
