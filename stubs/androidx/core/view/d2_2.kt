// Stands for a library internal (core's WindowInsetsCompat under its shrunk name, read by app.dispatch.ActivityCallback's exit-ad branch) that no job reaches.
package androidx.core.view

abstract class d2_2 {
    abstract val a: Impl
    abstract fun a(typeMask: Int): h1.f_2

    abstract class Impl {
        abstract fun g(typeMask: Int): h1.f_2
        abstract fun e(): Any?
    }
}
