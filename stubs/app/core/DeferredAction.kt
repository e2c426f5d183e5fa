// Stands for a library internal (origin not identified; a library branch of a merged runnable in app.tasks) that no job reaches.
package app.core

abstract class DeferredAction {
    fun perform(): Unit = throw UnsupportedOperationException("library internal")
}
