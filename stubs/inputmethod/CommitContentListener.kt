// Stands for a library internal (core's InputConnectionCompat.OnCommitContentListener under a renamed package, app.dispatch.ContentCommitHandler) that no job reaches.
package inputmethod

import android.os.Bundle

interface CommitContentListener {
    fun commitContent(info: ContentInfo, flags: Int, bundle: Bundle?): Boolean
}
