// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package app.files

import futures.CompleterAdapter
import java.util.concurrent.Future

abstract class CaptureRequestTracker {
    abstract val isAborted: Boolean
    abstract val captureFuture: Future<*>
    abstract val captureController: ImageCaptureController
    var completer: CompleterAdapter.Completer? = null

    abstract fun markComplete()
}
