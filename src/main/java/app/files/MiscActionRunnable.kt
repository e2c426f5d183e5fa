/*
 * Runs one of six small actions on a target chosen by kind. These include closing a stream,
 * re-enabling a view, deleting a group and then posting work to the UI thread, and a few calls
 * into other components.
 */
package app.files

import android.app.Activity
import android.view.View
import com.vungle.ads.`t_2$a`
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import executors.WorkAction
import java.util.stream.Stream

class MiscActionRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.f_2).b()
            1 -> {
                target as WorkAction
                // This action always ends in a NullPointerException
                throw NullPointerException()
            }
            // Closing the stream runs any close handlers registered on it.
            2 -> (target as Stream<*>).close()
            3 -> `t_2$a`.a(target as com.vungle.ads.t_2)
            4 -> {
                val view = target as View
                // Re-enables the view unless its activity is going away
                if (view.context != null && view.context is Activity) {
                    val context = view.context
                    if (!(context as Activity).isFinishing) {
                        view.isEnabled = true
                    }
                }
            }
            else -> {
                val activity = target as GroupActivity
                // A GroupActivity with no group table or no id skips the delete but still posts
                // the UI-thread task.
                val groupId = activity.groupTable?.groupId
                if (groupId != null) {
                    // The delete runs on whatever thread runs this runnable; only the follow-up is
                    // moved to the UI thread.
                    activity.databaseHolder.database().groupDao().deleteGroup(groupId)
                }
                activity.runOnUiThread(androidx.appcompat.app.i_2(activity, 1))
            }
        }
    }
}
