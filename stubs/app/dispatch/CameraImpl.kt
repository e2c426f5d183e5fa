// Stands for a library internal (camera-camera2's Camera2CameraImpl, whose lambdas R8 merged into app.dispatch) that no job reaches.
package app.dispatch

import java.util.concurrent.Executor

abstract class CameraImpl {
    abstract val executor: Executor
    abstract val state: InternalState
    abstract fun openCaptureSession()

    enum class InternalState { OPENED }

    abstract class StateListener {
        abstract val camera: CameraImpl
    }
}
