package app.util3

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import java.io.File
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

    /**
     * A renamed PDF on Android 10: the file at [path] copied beside itself as "[newName].pdf";
     * null when the file can't be read or the copy exists already.
     */
    @JvmStatic
    fun copyWithNewName(context: Context, newName: String, path: String): File? {
        val source = File(path)
        if (!source.exists()) return null
        val target = File(source.parentFile, "$newName.pdf")
        if (target.exists()) return null
        return source.copyTo(target)
    }

    /** Has the media store index the file at [path]; [callback] hears when it is done. */
    @JvmStatic
    fun scanFile(context: Context, path: String, callback: MediaScannerConnection.OnScanCompletedListener) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("application/pdf"), callback)
    }

    /** Shows [view] (the main screen's sync strip) when it is hidden. */
    @JvmStatic
    fun show(view: View) {
        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
    }
}
