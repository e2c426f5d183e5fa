// Stands for a library internal (WorkManager's ConstraintTrackingWorker, whose private state the merged branch reads under shrunk names, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package workers

import android.content.Context
import androidx.work.ListenableWorker
import java.util.UUID
import java.util.concurrent.Executor

abstract class ConstraintTrackingWorker {
    abstract val f: Future
    abstract var g: ListenableWorker?
    abstract val d: Any
    abstract val e: Boolean
    abstract val c: Any
    abstract val inputData: Input
    abstract val workerFactory: Factory
    abstract val applicationContext: Context
    abstract val id: UUID
    abstract val backgroundExecutor: Executor

    abstract class Future {
        abstract val value: Any?
        abstract fun set(result: androidx.work.t_2.a_2): Boolean
        abstract fun addListener(listener: Runnable, executor: Executor)
    }

    abstract class Input {
        abstract fun b(key: String): String?
    }

    abstract class Factory {
        abstract fun b(context: Context, className: String, parameters: Any): ListenableWorker?
    }
}
