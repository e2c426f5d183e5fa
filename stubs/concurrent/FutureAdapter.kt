// Stands for a library internal (androidx.concurrent's CallbackToFutureAdapter under a renamed package, camera branch of app.dispatch.GroupCallbackHandler) that no job reaches.
package concurrent

abstract class FutureAdapter {
    interface Resolver {
        fun attachCompleter(completer: Completer): Any
    }

    abstract class Completer {
        abstract fun setException(t: Throwable): Boolean
    }
}
