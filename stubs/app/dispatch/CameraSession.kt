// Stands for a library internal (camera-camera2's camera reopen, kind 0 of androidx.camera.core.impl.TaskRunnable) that no job reaches.
package app.dispatch

abstract class CameraSession {
    abstract val state: State
    abstract fun tryOpen(fromScheduledReopen: Boolean)

    enum class State { PENDING_OPEN }

    abstract class OpenTask {
        abstract val outer: CameraSession
    }
}
