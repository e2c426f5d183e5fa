/*
 * Runs one of several deferred calls chosen by kind, casting its two arguments to the types that
 * kind needs. Kind 1 sends table names to a tracker's registered observers. Kind 2 settles a
 * ConstraintTrackingWorker's result under that worker's lock.
 */
package app.runnables

import android.hardware.camera2.CameraDevice

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.common.util.concurrent.ListenableFuture
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.rg_2

import database.TableObserverTask

class WorkerRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as CameraDeviceCallbacks.StateCallbackWrapper
                val device = second as CameraDevice
                wrapper.callback.onClosed(device)
            }
            1 -> {
                val task = first as TableObserverTask
                val tables = second as Array<String>
                val tracker = task.tracker
                // Holding the observers lock keeps the map from changing while it is iterated.
                // Every observer except a LocalObserver gets the same array of table names.
                synchronized(tracker.observers) {
                    for ((observer, wrapper) in tracker.observers) {
                        // Observers of the task itself are skipped.
                        if (observer !is TableObserverTask.LocalObserver) {
                            wrapper.notifyTables(tables)
                        }
                    }
                }
            }
            2 -> completeInnerFuture()
            3 -> com.applovin.exoplayer2.d.g_2.a_2.c(
                first as com.applovin.exoplayer2.d.g_2.a_2,
                second as com.applovin.exoplayer2.d.g_2
            )
            4 -> com.applovin.exoplayer2.l.w_2.a(
                first as com.applovin.exoplayer2.l.w_2,
                second as com.applovin.exoplayer2.l.w_2.b_2
            )
            else -> rg_2.b(first as rg_2, second as m3_2)
        }
    }

    private fun completeInnerFuture() {
        val worker = first as ConstraintTrackingWorker
        val innerFuture = second as ListenableFuture<out androidx.work.t_2.a_2>
        // The flag e is read and f is updated inside one synchronized block on worker.d, so other
        // code that locks worker.d sees both change together. When e is set, innerFuture is not
        // used.
        synchronized(worker.d) {
            if (worker.e) {
                worker.f.h(androidx.work.t_2.a_2.b_2())
            } else {
                worker.f.j(innerFuture)
            }
        }
    }
}
