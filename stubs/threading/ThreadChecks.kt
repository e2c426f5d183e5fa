// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package threading

import android.os.Looper

object ThreadChecks {
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
    }
}
