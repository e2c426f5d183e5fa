// Stands for a library internal (an R8-outlined string join of camera-camera2 and WorkManager, used by app.dispatch.WorkerRunnable's worker branch) that no job reaches.
package app.dispatch

object Strings {
    fun concat(vararg parts: String): String = parts.joinToString("")
}
