/*
 * Runs one of several deferred tasks chosen by an integer action code, casting the untyped target
 * to the type that action needs. Action 0 recreates an activity that is not finishing. Below API
 * 28 it first tries a reflective path through ActivityRecreateHelper, which registers lifecycle
 * callbacks and posts token assignment and then unregistration on the main handler, and falls back
 * to a plain recreate on failure. Action 1 hands work to a one-thread executor, and any code above
 * 4 loads folders and posts them to the UI thread.
 */
package app.compat

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.android.material.search.SearchView
import app.dialogs.MoveToFolderDialog
import app.dispatch.DispatchRunnable2
import document.scanner.scan.pdf.image.text.activities.MainActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.tasks.DualTaskRunnable

// Runnable shared by several callers; [action] selects which task runs.
class DispatchRunnable(
    private val target: Any,
    private val action: Int
) : Runnable {
    /**
     * Each cast is unchecked, so callers must pair every action with its matching target type or
     * run throws ClassCastException.
     */
    override fun run() {
        when (action) {
            0 -> {
                val it = target as Activity
                // A finishing activity is left untouched, with no recreate of any kind.
                if (!it.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // Starts true so API 28 and above skip the fallback at the end; below 28 it is
                    // reset to false and set true only when the reflective path completes.
                    var recreated = true
                    if (sdk >= 28) {
                        it.recreate()
                    } else {
                        recreated = false
                        // On API 26 and 27 the reflective relaunch is used; other pre-28 versions
                        // call recreate() inside the same callback setup.
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreateHelper.relaunchMethod
                        // Needs a stop method in either form and, on 26 or 27, a found relaunch
                        // method; otherwise recreated stays false and the plain recreate below
                        // runs.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreateHelper.stopMethodCompat != null || ActivityRecreateHelper.stopMethod != null)
                        ) {
                            try {
                                val token = ActivityRecreateHelper.tokenField.get(it)
                                // A null token or thread leaves recreated false, so the fallback
                                // recreate handles it.
                                if (token != null) {
                                    val thread = ActivityRecreateHelper.threadField.get(it)
                                    if (thread != null) {
                                        val application = it.application
                                        val callbacks = ActivityRecreateHelper.RecreateCallbacks(it)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreateHelper.mainHandler
                                        // Queued on the main handler rather than run inline.
                                        handler.post(AssignTokenTask(callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                relaunchMethod.invoke(
                                                    thread,
                                                    token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                it.recreate()
                                            }
                                        } finally {
                                            // In finally so the callbacks are removed even if the
                                            // relaunch throws; it is posted after AssignTokenTask
                                            // on the same handler, so it runs after it.
                                            handler.post(UnregisterCallbacksTask(application, callbacks))
                                        }
                                        // Reached only if the call above did not throw; any
                                        // Throwable goes to the outer catch and leaves recreated
                                        // false.
                                        recreated = true
                                    }
                                }
                            } catch (e: Throwable) {
                                // Fall back to a plain recreate below.
                            }
                        }
                    }
                    // Covers every pre-28 case that did not finish, e.g. API 27 with a null
                    // relaunch method.
                    if (!recreated) {
                        it.recreate()
                    }
                }
            }
            1 -> (target as Context).let {
                // Zero core threads, at most one, and zero keep-alive: one worker starts for the
                // queued task and ends once idle.
                val executor = ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                // Runs DispatchRunnable2 with action 2 off the calling thread.
                executor.execute(DispatchRunnable2(it, 2))
            }
            2 -> androidx.work.impl.background.systemalarm.c_2.c(
                target as androidx.work.impl.background.systemalarm.c_2
            )
            3 -> com.google.android.material.search.SearchViewLambdas.h(target as SearchView)
            4 -> (target as MainActivity).handleDelayedAction()
            else -> (target as MoveToFolderDialog).let {
                // The query runs on whatever thread runs this runnable; only the result is handed
                // to the UI thread.
                val folders = it.databaseProvider.getDatabase()
                    .folderDao()
                    .getAll()
                Log.i("MovToDilogue_test", "items.size : ${folders.size}")
                (it.hostContext as Activity).runOnUiThread(
                    DualTaskRunnable(6, folders, it)
                )
            }
        }
    }
}
