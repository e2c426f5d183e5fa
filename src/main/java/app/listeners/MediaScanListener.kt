/*
 * Receives media-scan completion callbacks and ignores them.
 */
package app.listeners

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String, uri: Uri?) {}
}
