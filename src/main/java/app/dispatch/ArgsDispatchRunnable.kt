/*
 * Wraps one of six small actions in a Runnable so a caller can post it with exactly two arguments.
 * The kind passed to the constructor picks the branch in run, and first and second are cast there
 * to the types that branch needs. A kind that doesn't match the argument types fails with
 * ClassCastException when run is called, not at construction. Kinds 0 to 4 have fixed branches,
 * and every other value falls through to the folder-name branch.
 */
package app.dispatch

import android.graphics.Bitmap
import android.util.Log

import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.uh1
import com.yandex.mobile.ads.impl.vf0

import app.dialogs.CreateFolderDialog as FolderDialog

import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity

/** Runs one of several small two-argument tasks; [kind] selects which. */
class ArgsDispatchRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val control = first as CameraControlImpl
                val callback = second as androidx.camera.core.impl.m_2
                val sessionCallback = control.sessionCallback
                // The callback is dropped from both the callback set and the executor map, so
                // neither collection still holds it.
                sessionCallback.callbacks.remove(callback)
                sessionCallback.callbackExecutors.remove(callback)
            }
            1 -> {
                val owner = first as androidx.lifecycle.f_2
                val runnable = second as Runnable
                // A refused offer becomes an IllegalStateException instead of silently dropping
                // the runnable. owner.a() is reached only after a successful enqueue.
                if (!owner.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                owner.a()
            }
            2 -> {
                ad1.f(first as ad1, second as uh1)
            }
            3 -> {
                vf0.q(first as Set<Nothing>, second as mh0)
            }
            4 -> {
                val activity = first as FiltersModifyActivity
                val bitmap = second as Bitmap
                // This branch touches a view, so it has to run on the main thread.
                activity.ivMainFilters.setImageBitmap(bitmap)
            }
            else -> {
                val folderTitle = first as kotlin.jvm.internal.Ref.ObjectRef<*>
                val dialog = second as FolderDialog
                Log.d("unique_file", folderTitle.element as String?)

                // If the dialog has no input field, the branch ends after logging and sets no
                // text.
                val folderNameInput = dialog.folderNameInput ?: return
                folderNameInput.setText(folderTitle.element as CharSequence?)
                // Turning on select-all-on-focus and selecting all at once highlights the whole
                // prefilled name, so typing replaces it.
                folderNameInput.setSelectAllOnFocus(true)
                folderNameInput.selectAll()
            }
        }
    }
}
