// Stands for a library internal (androidx.activity's ComponentActivity, whose lambdas R8 merged into app.events) that no job reaches.
package app.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

abstract class ComponentActivity : androidx.activity.ComponentActivity() {
    abstract class ResultRegistry : e.d_2()

    abstract class PendingRunnable {
        abstract var runnable: Runnable?
    }

    companion object {
        @JvmStatic
        fun onLifecycleEvent(activity: ComponentActivity, source: LifecycleOwner, event: Lifecycle.Event): Unit =
            throw UnsupportedOperationException("library internal")

        @JvmStatic
        fun bindObserver(activity: ComponentActivity): Unit = throw UnsupportedOperationException("library internal")
    }
}
