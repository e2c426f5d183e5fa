package helpers

import android.Manifest
import android.os.Build

/**
 * The runtime permissions the screens ask for: reading the user's images (READ_MEDIA_IMAGES from
 * Android 13, storage before), and those together with the camera.
 */
object PermissionHelper {
    @JvmStatic
    fun mediaPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    @JvmStatic
    fun allPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA) + mediaPermissions()
}
