// Stands for WorkManager internals (ConstraintTrackingWorker's private lock, constraints-unmet flag and result future under their shrunk names d, e, f; a library branch of app.runnables.WorkerRunnable) that no job reaches.
package app.runnables

import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture

val ConstraintTrackingWorker.d: Any get() = throw UnsupportedOperationException("library internal")
val ConstraintTrackingWorker.e: Boolean get() = throw UnsupportedOperationException("library internal")
val ConstraintTrackingWorker.f: TrackingFuture get() = throw UnsupportedOperationException("library internal")

abstract class TrackingFuture {
    fun h(result: Any?): Boolean = throw UnsupportedOperationException("library internal")
    fun j(future: ListenableFuture<*>): Boolean = throw UnsupportedOperationException("library internal")
}
