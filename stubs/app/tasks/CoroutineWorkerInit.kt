// Stands for a library internal (WorkManager's CoroutineWorker private init lambda, shrunk `CoroutineWorker.a`: cancels the worker's job once its future is cancelled; kind 2 of app.tasks.ActionRunnable) that no job reaches: it can't be called from outside the library.
package app.tasks

import androidx.work.CoroutineWorker

object CoroutineWorkerInit {
    @JvmStatic
    fun a(worker: CoroutineWorker): Unit = throw UnsupportedOperationException("library internal")
}
