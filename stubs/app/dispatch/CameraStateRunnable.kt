// Stands for a library internal (camera-camera2's metering-repeating check, posted by app.dispatch.GroupCallbackHandler's camera branch) that no job reaches.
package app.dispatch

import concurrent.FutureAdapter

class CameraStateRunnable(val kind: Int, val camera: CameraImpl, val completer: FutureAdapter.Completer) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("library internal")
}
