/*
 * Wraps one of five small callbacks in a Runnable, with kind picking the branch and first and
 * second cast to the types that branch expects. The camera branch walks the capture-result
 * listeners and removes the ones that report they are done. The session branch forwards a
 * configure failure to the wrapped callback. The fragment branch logs the finished transition
 * before calling the operation. Kinds 3 and up delegate to static helpers, with every value from 4
 * on taking the last one.
 */
package app.dispatch

import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import android.util.Log

import androidx.fragment.app.FragmentManager

import camera2.SessionStateCallbacks
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.vf0

import java.util.HashSet

/** Runs one of several small two-argument callbacks; [kind] selects which. */
class CallbackRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = first as CameraControlImpl.CaptureResultDispatcher
                val result = second as TotalCaptureResult
                // Finished listeners are collected and removed only after the loop, so the
                // collection isn't modified while it is being iterated. For example, with
                // listeners A, B and C where only B returns true, B is removed and A and C stay.
                val set = HashSet<CameraControlImpl.CaptureResultListener>()
                val listeners = dispatcher.listeners
                for (listener in listeners) {
                    if (listener.onCaptureResult(result)) {
                        set.add(listener)
                    }
                }
                // removeAll is skipped when no listener finished.
                if (!set.isEmpty()) {
                    listeners.removeAll(set)
                }
            }
            1 -> {
                val adapter = first as SessionStateCallbacks.Adapter
                val session = second as CameraCaptureSession
                adapter.callback.onConfigureFailed(session)
            }
            2 -> {
                val op = first as androidx.fragment.app.u0_2.d_2
                val owner = second as androidx.fragment.app.c_2.g_2
                // Level 2 is Log.VERBOSE, so the message appears only when verbose FragmentManager
                // logging is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $op has completed")
                }
                op.c(owner)
            }
            3 -> {
                ImageDownload.a(first as ImageDownload, second as TaskCompletionSource<Bitmap>)
            }
            else -> {
                vf0.l(first as Set<Nothing>, second as mh0)
            }
        }
    }
}
