// Stands for a library internal (an unidentified CameraX deferred task, kind 1 of app.dispatch.DispatchRunnable2) that no job reaches.
package camera

abstract class DeferredTask {
    abstract fun perform()
}
