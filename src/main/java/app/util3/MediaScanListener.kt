/*
 * Scans one file once the media scanner connects, then disconnects, logs the path and runs
 * onComplete. The connection is held in a Ref, so it can be assigned after this client is created.
 */
package app.util3

import android.media.MediaScannerConnection
import android.net.Uri
import app.logging.AppLog
import kotlin.jvm.internal.Ref

class MediaScanListener(
    val connectionRef: Ref.ObjectRef<MediaScannerConnection?>,
    val filePath: String?,
    val onComplete: () -> Unit
) : MediaScannerConnection.MediaScannerConnectionClient {

    override fun onMediaScannerConnected() {
        connectionRef.element?.scanFile(filePath, "%.pdf")
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        connectionRef.element?.disconnect()
        AppLog.logScanned(path)
        onComplete()
    }
}
