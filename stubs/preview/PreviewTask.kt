// Stands for a library internal (a camera-view preview task, kind 1 of app.dispatch.UiDispatchRunnable) that no job reaches.
package preview

class PreviewTask(val controller: PreviewController, val kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("library internal")
}
