package app.util3

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View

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

    /** Shows [view] (the main screen's sync strip) when it is hidden. */
    @JvmStatic
    fun show(view: View) {
        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
    }
}
