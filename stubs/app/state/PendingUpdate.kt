// Stands for a library internal (origin not identified; a library branch of a merged runnable in app.tasks) that no job reaches.
package app.state

abstract class PendingUpdate {
    var pending: Boolean
        get() = throw UnsupportedOperationException("library internal")
        set(value) = throw UnsupportedOperationException("library internal")
    val value: Any? get() = throw UnsupportedOperationException("library internal")
    fun update(value: Any?, force: Boolean): Unit = throw UnsupportedOperationException("library internal")
}
