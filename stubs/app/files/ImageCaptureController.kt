// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package app.files

import capture.CaptureOutput

abstract class ImageCaptureController {
    interface FinalCallback {
        fun onFinalResult(output: CaptureOutput)
    }

    abstract fun getFirstCallback(): Any?
    abstract fun getSecondCallback(): FinalCallback?
    abstract fun getExecutor(): java.util.concurrent.Executor
}
