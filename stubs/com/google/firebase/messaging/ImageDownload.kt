// Stands for a library internal (Firebase Messaging's notification image download, kind 3 of app.dispatch.CallbackRunnable) that no job reaches.
package com.google.firebase.messaging

import android.graphics.Bitmap
import com.google.android.gms.tasks.TaskCompletionSource

abstract class ImageDownload {
    companion object {
        @JvmStatic
        fun a(download: ImageDownload, source: TaskCompletionSource<Bitmap>): Unit = throw UnsupportedOperationException("library internal")
    }
}
