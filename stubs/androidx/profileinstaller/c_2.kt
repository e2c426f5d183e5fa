// Stands for a library internal (profileinstaller's ProfileInstaller under its shrunk name, kind 2 of app.dispatch.DispatchRunnable2) that no job reaches.
package androidx.profileinstaller

import android.content.Context
import java.util.concurrent.Executor

abstract class c_2 {
    companion object {
        @JvmStatic
        val a: ProfileInstaller.DiagnosticsCallback
            get() = throw UnsupportedOperationException("library internal")

        @JvmStatic
        fun b(context: Context, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback?, force: Boolean): Unit = throw UnsupportedOperationException("library internal")
    }
}
