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
        connectionRef.element?.disconnect()
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        AppLog.logScanned(path)
        onComplete()
    }
}
