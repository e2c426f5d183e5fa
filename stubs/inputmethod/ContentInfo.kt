// Stands for a library internal (core's InputContentInfoCompat under a renamed package, app.dispatch.ContentCommitHandler) that no job reaches.
package inputmethod

import android.content.ClipDescription
import android.net.Uri

abstract class ContentInfo {
    abstract val impl: Impl

    abstract class Impl {
        abstract val description: ClipDescription
        abstract fun requestPermission()
        abstract fun unwrap(): Any?
        abstract fun contentUri(): Uri
        abstract fun linkUri(): Uri
    }
}
