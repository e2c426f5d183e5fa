// Stands for a library internal (camera-camera2's CameraCaptureSessionStateCallbacks, kind 1 of app.dispatch.CallbackRunnable) that no job reaches.
package camera2

import android.hardware.camera2.CameraCaptureSession

abstract class SessionStateCallbacks {
    abstract class Adapter {
        abstract val callback: CameraCaptureSession.StateCallback
    }
}
