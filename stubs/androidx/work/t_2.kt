// Stands for a library internal (WorkManager's ListenableWorker under its shrunk name, worker branches of the merged runnables) that no job reaches.
package androidx.work

abstract class t_2 {
    abstract class a_2 {
        companion object {
            @JvmStatic
            fun a_3(): a_2 = throw UnsupportedOperationException("library internal")

            @JvmStatic
            fun b_2(): a_2 = throw UnsupportedOperationException("library internal")
        }
    }
}
