// Stands for a library internal (WorkManager's WorkManagerImpl, read under its 2.9 shape, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package workimpl

import android.content.Context

abstract class WorkManagerImpl {
    abstract val workDatabase: WorkDatabase
    abstract val trackers: Any
    abstract val workTaskExecutor: TaskExecutor

    abstract class WorkDatabase {
        abstract fun workSpecDao(): WorkSpecDao
    }

    abstract class WorkSpecDao {
        abstract fun getWorkSpec(id: String): Any?
    }

    abstract class TaskExecutor {
        abstract fun taskCoroutineDispatcher(): Any
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WorkManagerImpl = throw UnsupportedOperationException("library internal")
    }
}
