// Stands for a library internal (lifecycle-process's ProcessLifecycleOwner under its shrunk name, with its private counters and registry; kind 1 of app.tasks.ActionRunnable) that no job reaches.
package androidx.lifecycle

import androidx.lifecycle.Lifecycle

abstract class h0_2 {
    var c: Int
        get() = throw UnsupportedOperationException("library internal")
        set(value) = throw UnsupportedOperationException("library internal")
    var d: Int
        get() = throw UnsupportedOperationException("library internal")
        set(value) = throw UnsupportedOperationException("library internal")
    var e: Boolean
        get() = throw UnsupportedOperationException("library internal")
        set(value) = throw UnsupportedOperationException("library internal")
    var f: Boolean
        get() = throw UnsupportedOperationException("library internal")
        set(value) = throw UnsupportedOperationException("library internal")
    val h: Registry get() = throw UnsupportedOperationException("library internal")

    abstract class Registry {
        fun f(event: Lifecycle.Event): Unit = throw UnsupportedOperationException("library internal")
    }
}
