// Stands for a library internal (androidx.concurrent's CallbackToFutureAdapter under its shrunk name, camera branches of app.dispatch) that no job reaches.
package t0

abstract class b_2 {
    interface c_2<T> {
        fun c(completer: a_2<T>): Any
    }

    abstract class a_2<T> {
        abstract fun b(t: Throwable): Boolean
    }
}
