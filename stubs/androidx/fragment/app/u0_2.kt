// Stands for a library internal (fragment's SpecialEffectsController under its shrunk name, kind 2 of app.dispatch.CallbackRunnable) that no job reaches.
package androidx.fragment.app

abstract class u0_2 {
    fun b(operation: d_2): Unit = throw UnsupportedOperationException("library internal")

    /** An operation's effect (kind 1 of app.files.PdfShareRunnable). */
    abstract class c_2

    companion object {
        @JvmStatic
        fun a(controller: u0_2, operation: c_2): Unit = throw UnsupportedOperationException("library internal")
    }

    abstract class d_2 {
        abstract fun c(effect: androidx.fragment.app.c_2.g_2)
    }
}
