// Stands for a library internal (Room's invalidation tracker shutdown, kind 2 of androidx.camera.core.impl.TaskRunnable) that no job reaches.
package app.storage

import java.io.Closeable

abstract class InvalidationTracker {
    abstract val lock: Any
    abstract var isRunning: Boolean
    abstract val observer: Observer
    abstract val closeable: Closeable?

    abstract class Observer {
        abstract fun reset()
    }
}
