// Stands for the premium SDK's MultiplePermissionsRequester (the app names it
// app.permission.MultiplePermissionsRequester; the SDK can't be had): a requester for a set of
// runtime permissions, registered with its activity when the activity is created.
package app.permission

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class MultiplePermissionsRequester(val activity: Activity, val permissions: Array<String>) {
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null

    // Registered at construction, which PermissionActivity does in onCreate, before the activity
    // starts, as the Activity Result API requires.
    private val launcher: ActivityResultLauncher<Array<String>> =
        (activity as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            if (results.values.all { it }) onGranted?.invoke() else onDenied?.invoke()
        }

    /** Asks for the permissions and runs [granted] once all of them are given. */
    fun request(granted: () -> Unit) = request(granted, null)

    /** The same, and runs [denied] when one is refused. */
    fun request(granted: () -> Unit, denied: (() -> Unit)?) {
        onGranted = granted
        onDenied = denied
        launcher.launch(permissions)
    }
}
