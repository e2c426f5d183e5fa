// Stands for a library internal (camera-camera2, not served here; a library branch of a merged runnable in app.runnables) that no job reaches.
package app.runnables

import android.hardware.camera2.CameraManager

abstract class CameraAvailabilityManager {
    abstract class AvailabilityHolder {
        val callback: CameraManager.AvailabilityCallback get() = throw UnsupportedOperationException("library internal")
    }
}
