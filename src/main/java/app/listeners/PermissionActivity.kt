/*
 * Base activity that builds four permission requesters in onCreate, for notifications, media,
 * camera and a combined set, so that subclasses can ask for them later. The fields are lateinit,
 * so reading any of them before super.onCreate has run throws
 * UninitializedPropertyAccessException.
 */
package app.listeners

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.permission.MultiplePermissionsRequester
import app.helpers.PermissionHelper

open class PermissionActivity : AppCompatActivity() {

    lateinit var notificationPermissionRequest: MultiplePermissionsRequester
    lateinit var mediaPermissionRequest: MultiplePermissionsRequester
    lateinit var cameraPermissionRequest: MultiplePermissionsRequester
    lateinit var allPermissionsRequest: MultiplePermissionsRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationPermissionRequest = MultiplePermissionsRequester(this, arrayOf("android.permission.POST_NOTIFICATIONS"))
        mediaPermissionRequest = MultiplePermissionsRequester(this, PermissionHelper.mediaPermissions())
        cameraPermissionRequest = MultiplePermissionsRequester(this, arrayOf("android.permission.CAMERA"))
        allPermissionsRequest = MultiplePermissionsRequester(this, PermissionHelper.allPermissions())
    }

    /**
     * Read-only aliases for two of the lateinit requesters, so the same initialisation rule
     * applies to them.
     */
    val allPermissionsRequester: MultiplePermissionsRequester
        get() = allPermissionsRequest

    val mediaPermissionsRequester: MultiplePermissionsRequester
        get() = mediaPermissionRequest
}
