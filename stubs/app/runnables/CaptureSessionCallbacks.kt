// Stands for a library internal (camera-camera2, not served here; a library branch of a merged runnable in app.runnables) that no job reaches.
package app.runnables

import android.hardware.camera2.CameraCaptureSession

abstract class CaptureSessionCallbacks {
    abstract class StateCallbackWrapper {
        val callback: CameraCaptureSession.StateCallback get() = throw UnsupportedOperationException("library internal")
    }

    abstract class CaptureCallbackWrapper {
        val callback: CameraCaptureSession.CaptureCallback get() = throw UnsupportedOperationException("library internal")
    }
}

object SessionStateHelper {
    @JvmStatic
    fun notifyState(callback: CameraCaptureSession.StateCallback, session: CameraCaptureSession): Unit = throw UnsupportedOperationException("library internal")
}
