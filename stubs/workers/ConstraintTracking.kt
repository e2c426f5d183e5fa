// Stands for a library internal (WorkManager's ConstraintTrackingWorker log tag, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package workers

object ConstraintTracking {
    const val TAG = "ConstraintTrkngWrkr"
}
