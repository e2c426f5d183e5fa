package app.dispatch

import android.app.Activity
import app.listeners.PermissionActivity
import app.util3.DocumentHelper
import java.io.File

/**
 * The step an export job posts back to the screen's thread; [kind] picks it. Kind 3: the one-page
 * PDF the page editor wrote (androidx.camera.core.impl.TaskRunnable) is shared.
 */
class CaseRunnable(private val kind: Int, private val payload: Any, private val activity: Activity) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                DocumentHelper.sharePdfFiles(activity as PermissionActivity, payload as List<File?>)
            }
        }
    }
}
