// Stands for a library internal (an unidentified library task, kind 3 of app.dispatch.ViewRunnable) that no job reaches.
package o7

abstract class b_2 {
    companion object {
        @JvmStatic
        fun a(target: b_2): Unit = throw UnsupportedOperationException("library internal")
    }
}
