// Stands for a library internal (core's ContentInfoCompat under its shrunk name, app.dispatch.ContentCommitHandler's input-method branch) that no job reaches.
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

abstract class d_2 {
    class a_2(val clip: ClipData, val source: Int) {
        val a: Builder
            get() = throw UnsupportedOperationException("library internal")
    }

    abstract class Builder {
        abstract fun a(linkUri: Uri)
        abstract fun setExtras(extras: Bundle?)
        abstract fun build(): Any
    }
}
