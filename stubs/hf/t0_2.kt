// Stands for a library internal (a state check of camera-camera2, kind 0 of app.dispatch.DeleteFilesRunnable) that no job reaches.
package hf

object t0_2 {
    @JvmStatic
    fun h(condition: Boolean, message: String?) {
        if (!condition) throw IllegalStateException(message)
    }
}
