// Stands for a library internal (Room's MultiInstanceInvalidationClient, kind 3 of app.dispatch.WorkerRunnable) that no job reaches.
package room

abstract class MultiInstanceClient {
    abstract val service: Service?
    abstract var clientId: Int
    abstract val callback: Any
    abstract val name: String
    abstract val invalidationTracker: Tracker
    abstract val observer: Any

    abstract class Service {
        abstract fun registerCallback(callback: Any, name: String): Int
    }

    abstract class Tracker {
        abstract fun addObserver(observer: Any)
    }
}
