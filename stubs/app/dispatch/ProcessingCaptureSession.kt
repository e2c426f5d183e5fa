// Stands for a library internal (camera-camera2's ProcessingCaptureSession, kind 0 of app.dispatch.WorkerRunnable) that no job reaches.
package app.dispatch

abstract class ProcessingCaptureSession {
    abstract val sessionId: Int
    abstract val sessionProcessor: SessionProcessor

    abstract class SessionProcessor {
        abstract fun deInitSession()
    }
}
