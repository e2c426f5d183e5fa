package app.util3

import android.app.Activity
import android.util.DisplayMetrics

/** Screen facts the camera screens size their preview and capture by. */
object CameraUtils {
    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(activity: Activity): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }
}
