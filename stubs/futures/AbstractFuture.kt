// Stands for a library internal (WorkManager's AbstractFuture cancelled state, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package futures

abstract class AbstractFuture {
    abstract class Cancellation
}
