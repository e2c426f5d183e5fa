// Stands for a library internal (a merged WorkManager/camera-camera2 runnable posted by app.dispatch.WorkerRunnable's worker branch) that no job reaches.
package camera2

class PairRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("library internal")
}
