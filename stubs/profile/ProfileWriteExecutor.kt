// Stands for a library internal (profileinstaller's direct executor, kind 2 of app.dispatch.DispatchRunnable2) that no job reaches.
package profile

import java.util.concurrent.Executor

class ProfileWriteExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
