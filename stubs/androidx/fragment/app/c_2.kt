// Stands for a library internal (fragment's DefaultSpecialEffectsController under its shrunk name, kind 2 of app.dispatch.CallbackRunnable) that no job reaches.
package androidx.fragment.app

abstract class c_2 : u0_2() {
    abstract class g_2
}
