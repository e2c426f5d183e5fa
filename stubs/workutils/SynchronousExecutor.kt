// Stands for a library internal (WorkManager's SynchronousExecutor, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package workutils

import java.util.concurrent.Executor

class SynchronousExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
