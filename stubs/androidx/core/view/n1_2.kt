// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package androidx.core.view

object n1_2 {
    @JvmStatic
    fun f(scope: Any?, context: Any?, start: Any?, block: Any?, mask: Int): Any = throw UnsupportedOperationException("library internal")
}
