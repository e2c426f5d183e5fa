/*
 * Handles the confirm callback of a PermissionHelper prompt, and what it does depends on the kind
 * number it was built with. Kinds 0 and 1 both reload the MainActivity host. Any other kind opens
 * the camera screen from a GroupActivity host and waits for a result.
 */
package app.listeners

import android.content.Intent
import app.helpers.PermissionHelper
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

class ActionDispatcher(
    host: PermissionActivity,
    private val kind: Int
) : PermissionHelper.ConfirmCallback {

    private val host = host

    override fun onConfirm() {

        // The host must match the kind, because each branch casts it. A host of the wrong type
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val activity = host as MainActivity
                activity.reload()
            }
            1 -> {
                val activity = host as MainActivity
                activity.reload()
            }
            else -> {
                val activity = host as GroupActivity
                val groupId = activity.groupId
                val startIntent = Intent(activity, CameViewActivity::class.java)
                // A groupId of -1 means no group, so no extra is sent in that case. The camera
                // screen returns with request code 1231.
                if (groupId != -1) {
                    startIntent.putExtra("GROUP_ID", groupId)
                }
                activity.startActivityForResult(startIntent, 1231)
            }
        }
    }
}
