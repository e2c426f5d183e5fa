// Stands for a library internal (androidx.activity's ActivityResultRegistry under its shrunk name, read by app.events' result runnables) that no job reaches.
package e

import android.content.Intent
import android.os.Bundle

abstract class d_2 {
    abstract val a: Map<Int, String>
    abstract val e_4: Map<String, a_2>
    abstract val d: MutableCollection<String>
    abstract val f: MutableMap<String, Any?>
    abstract val g: Bundle

    abstract fun a(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    abstract class a_2 {
        abstract val a: Any?
    }
}
