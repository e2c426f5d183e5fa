// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package checks

object StateChecks {
    fun checkState(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }
}
