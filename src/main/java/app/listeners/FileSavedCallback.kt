package app.listeners

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/** The media scan of a renamed PDF is done: logged (the list reloads on its own afterwards). */
object FileSavedCallback : MediaScannerConnection.OnScanCompletedListener {
    val INSTANCE: FileSavedCallback get() = this

    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.i("FileSavedCallback", "scanned $path as $uri")
    }
}
