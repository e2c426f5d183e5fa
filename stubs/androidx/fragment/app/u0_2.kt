// Stands for a library internal (fragment's SpecialEffectsController under its shrunk name, kind 2 of app.dispatch.CallbackRunnable) that no job reaches.
package androidx.fragment.app

abstract class u0_2 {
    fun b(operation: d_2): Unit = throw UnsupportedOperationException("library internal")

    abstract class d_2 {
        abstract fun c(effect: c_2.g_2)
    }
}
