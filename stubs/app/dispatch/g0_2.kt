// Stands for a library internal (camera-camera2's Camera2CameraImpl under its shrunk name, kind 0 of app.dispatch.DeleteFilesRunnable) that no job reaches.
package app.dispatch

abstract class g0_2 {
    abstract val g: f_2
    abstract fun I(fromScheduledReopen: Boolean)
    abstract fun J(fromScheduledReopen: Boolean)

    enum class f_2 { REOPENING }

    abstract class g_2 {
        abstract val `this$0`: g0_2
        abstract fun c(): Boolean

        abstract class b_2 {
            abstract val d: Boolean
            abstract val `this$1`: g_2
        }
    }
}
