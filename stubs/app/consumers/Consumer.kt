// Stands for a library internal (origin not identified; a library branch of a merged runnable in app.tasks (DelegatingConsumer)) that no job reaches.
package app.consumers

interface Consumer<T> {
    fun accept(t: T)
}
