// Stands for a library internal (core's Insets under its shrunk name, read by app.dispatch.ActivityCallback's exit-ad branch) that no job reaches.
package h1

abstract class f_2 {
    abstract val d: Int

    companion object {
        @JvmStatic
        val e: f_2
            get() = throw UnsupportedOperationException("library internal")
    }
}
