// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package tasks

abstract class DeferredTask {
    companion object {
        @JvmStatic
        fun execute(task: DeferredTask): Unit = throw UnsupportedOperationException("library internal")
    }
}
