// Stands for a library internal (WorkManager 2.9's constraint listening, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package constraints

object ConstraintListeners {
    fun listen(tracker: WorkConstraintsTracker, workSpec: Any, dispatcher: Any, listener: Any): Any = throw UnsupportedOperationException("library internal")
}
