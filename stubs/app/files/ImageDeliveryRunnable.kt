// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package app.files

class ImageDeliveryRunnable(val kind: Int, val controller: ImageCaptureController, val image: androidx.camera.core.d_2) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("library internal")
}
