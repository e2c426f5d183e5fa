// Stands for a library internal (lifecycle's DispatchQueue under its shrunk name, kind 1 of app.dispatch.ArgsDispatchRunnable) that no job reaches.
package androidx.lifecycle

import java.util.Queue

abstract class f_2 {
    abstract val d: Queue<Runnable>
    abstract fun a()
}
