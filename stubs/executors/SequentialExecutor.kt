// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package executors

abstract class SequentialExecutor {
    abstract fun scheduleNext()
}
