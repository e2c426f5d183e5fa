// Stands for a library internal (Room's invalidation tracker and query interceptor; library branches of app.runnables and app.tasks merged runnables) that no job reaches.
package database

abstract class TableObserverTask {
    val tracker: Tracker get() = throw UnsupportedOperationException("library internal")

    abstract class LocalObserver

    abstract class Tracker {
        val observers: MutableMap<Any, ObserverWrapper> get() = throw UnsupportedOperationException("library internal")
    }

    abstract class ObserverWrapper {
        fun notifyTables(tables: Array<String>): Unit = throw UnsupportedOperationException("library internal")
    }
}
