// Stands for a library internal (CameraX's Logger under a renamed package, kind 0 of app.dispatch.WorkerRunnable) that no job reaches.
package camera

import android.util.Log

object CameraLog {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
