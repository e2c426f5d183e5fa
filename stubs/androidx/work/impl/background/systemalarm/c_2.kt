// Stands for a library internal (an unidentified WorkManager system-alarm lambda, kind 3 of app.dispatch.DispatchRunnable2) that no job reaches.
package androidx.work.impl.background.systemalarm

abstract class c_2 {
    companion object {
        @JvmStatic
        fun c(target: c_2): Unit = throw UnsupportedOperationException("library internal")
    }
}
