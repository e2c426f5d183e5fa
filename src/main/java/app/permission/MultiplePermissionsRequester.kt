package app.permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.helpers.PermissionHelper

/**
 * Asks for a set of runtime permissions through the activity's result registry; it must be built
 * before the activity is started (PermissionActivity builds its requesters in onCreate).
 */
class MultiplePermissionsRequester(private val activity: AppCompatActivity, val permissions: Array<String>) {
    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

    fun hasPermissions(): Boolean = PermissionHelper.hasPermissions(activity, permissions)

    fun request() {
        launcher.launch(permissions)
    }
}
