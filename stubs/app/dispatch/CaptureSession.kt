// Stands for a library internal (camera-camera2's CaptureSession, kind 0 of app.dispatch.UiDispatchRunnable) that no job reaches.
package app.dispatch

abstract class CaptureSession {
    abstract class StateCallback {
        abstract fun notifyClosed()
    }
}
