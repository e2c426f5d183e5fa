// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package app.files

import capture.ImageCapturer

class OutputDeliveryRunnable(val controller: ImageCaptureController, val output: ImageCapturer.SavedOutput) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("library internal")
}
