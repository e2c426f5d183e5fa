// Stands for a library internal (camera-camera2's Camera2CameraControlImpl, whose lambdas R8 merged into app.dispatch) that no job reaches.
package app.dispatch

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.impl.m_2
import java.util.concurrent.Executor

abstract class CameraControlImpl {
    abstract val sessionCallback: SessionCallback
    abstract fun updateSessionConfig()

    abstract class SessionCallback {
        abstract val callbacks: MutableCollection<m_2>
        abstract val callbackExecutors: MutableMap<m_2, Executor>
    }

    abstract class CaptureResultDispatcher {
        abstract val listeners: MutableCollection<CaptureResultListener>
    }

    interface CaptureResultListener {
        fun onCaptureResult(result: TotalCaptureResult): Boolean
    }
}
