// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package app.files

abstract class PendingRequest {
    var pendingTask: Any? = null

    abstract fun process()
}
