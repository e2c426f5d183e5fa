// Stands for a library internal (a camera-camera2 session under its shrunk name, kind 0 of app.dispatch.ViewRunnable) that no job reaches.
package app.dispatch

abstract class j3_2 {
    abstract fun q(session: j3_2)
}
