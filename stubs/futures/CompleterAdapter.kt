// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package futures

abstract class CompleterAdapter {
    interface Resolver {
        fun attachCompleter(completer: Completer): Any
    }

    abstract class Completer
}
