// Stands for a library internal (core's ViewCompat under its shrunk name, called by the library branches of app.dispatch) that no job reaches.
package androidx.core.view

import android.view.View

abstract class b1_2 {
    abstract class d_2 {
        companion object {
            @JvmStatic
            fun u(view: View, listener: g0_2?): Unit = throw UnsupportedOperationException("library internal")
        }
    }

    companion object {
        @JvmStatic
        fun l(view: View, payload: Any): Any? = throw UnsupportedOperationException("library internal")
    }
}
