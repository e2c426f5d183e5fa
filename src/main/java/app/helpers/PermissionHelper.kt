package app.helpers

import android.Manifest
import android.app.Activity
import app.permission.MultiplePermissionsRequester
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The runtime permissions the app asks for, and whether they are held. */
object PermissionHelper {
    /** Told when the permissions asked for are granted (or, where it listens, refused). */
    fun interface ConfirmCallback {
        fun onConfirm()

        fun onDenied() {}
    }

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Saving and reading images: the media permission from Android 13, storage before. */
    @JvmStatic
    fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Reading the user's files (PDFs, images); the settings' auto-save asks for the same. */
    fun requiredPermissions(): Array<String> = storagePermissions()

    /** Reading a PDF the user picked: the same as [requiredPermissions]. */
    fun readPermissions(): Array<String> = requiredPermissions()

    fun mediaPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Asks through the activity's requester; [callback] hears when all are granted, or not. */
    fun requestPermissions(activity: Activity, requester: MultiplePermissionsRequester, callback: ConfirmCallback) =
        requester.request({ callback.onConfirm() }, { callback.onDenied() })

    fun allPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA) + storagePermissions()
}
