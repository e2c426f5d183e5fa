// Stands for a library internal (WorkManager's WorkConstraintsTracker, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package constraints

class WorkConstraintsTracker(val trackers: Any) {
    fun areAllConstraintsMet(workSpec: Any): Boolean = throw UnsupportedOperationException("library internal")
}
