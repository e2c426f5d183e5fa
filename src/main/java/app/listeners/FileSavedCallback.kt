package app.listeners

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/** The media scan of a renamed PDF is done: logged (the list reloads on its own afterwards). */
class FileSavedCallback : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.i("FileSavedCallback", "scanned $path as $uri")
    }

    companion object {
        val INSTANCE = FileSavedCallback()
    }
}
