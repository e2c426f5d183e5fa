// Stands for a library internal (WorkManager's Logger under its shrunk name, kind 4 of app.dispatch.WorkerRunnable) that no job reaches.
package androidx.work

abstract class u_2 {
    abstract fun a(tag: String, message: String)
    abstract fun b(tag: String, message: String, th: Throwable)
    abstract fun c(tag: String, message: String)

    companion object {
        @JvmStatic
        fun e(): u_2 = throw UnsupportedOperationException("library internal")
    }
}
