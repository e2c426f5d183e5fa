// Stands for a library internal (a CameraX image resource, kind 2 of app.dispatch.WorkerRunnable) that no job reaches.
package camera

abstract class ImageResource {
    abstract fun close()
}
