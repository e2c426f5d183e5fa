// Stands for CameraX's CameraXExecutors under a renamed package: hands on to the real one.
package camerautils

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object CameraExecutors {
    fun mainThreadExecutor(): Executor = CameraXExecutors.mainThreadExecutor()
}
