/*
 * Forwards each accepted value to a delegate assigned after construction, and throws when none has
 * been set.
 */
package app.tasks

import app.consumers.Consumer

class DelegatingConsumer<T> : Consumer<T> {

    @JvmField
    var delegate: Consumer<T>? = null

    override fun accept(t: T) {
        if (delegate == null) throw NullPointerException("Listener is not set.")
        delegate!!.accept(t)
    }
}
