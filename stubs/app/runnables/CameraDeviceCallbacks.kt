// Stands for a library internal (camera-camera2, not served here; a library branch of a merged runnable in app.runnables) that no job reaches.
package app.runnables

import android.hardware.camera2.CameraDevice

abstract class CameraDeviceCallbacks {
    abstract class StateCallbackWrapper {
        val callback: CameraDevice.StateCallback get() = throw UnsupportedOperationException("library internal")
    }
}
