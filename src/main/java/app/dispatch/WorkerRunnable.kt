/*
 * Wraps one of eight tasks in a Runnable, with kind choosing what to do with target. Most branches
 * are single calls. The longest branch starts a constraint-tracking worker, which resolves the
 * worker's future f with one result for a missing delegate or work spec and another for unmet
 * constraints. When the delegate starts normally, that future is left for the delegate's
 * completion listener to settle. The Room branch registers a multi-instance callback and then an
 * invalidation observer.
 */
package app.dispatch

import android.os.RemoteException
import android.util.Log

import workers.ConstraintTrackingWorker

import camera.CameraLog
import camera.ImageResource
import camera2.PairRunnable
import com.yandex.mobile.ads.impl.f61
import com.yandex.mobile.ads.impl.rf_2
import constraints.ConstraintListeners
import constraints.WorkConstraintsTracker
import futures.AbstractFuture
import room.MultiInstanceClient
import app.events.TaskRunnable
import workers.ConstraintTracking
import workimpl.WorkManagerImpl
import workutils.SynchronousExecutor

/** Runs one of several small tasks on [target]; [kind] selects which. */
class WorkerRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val session = target as ProcessingCaptureSession
                // The session id is logged before the processor is torn down.
                CameraLog.debug("ProcessingCaptureSession", "== deInitSession (id=" + session.sessionId + ")")
                session.sessionProcessor.deInitSession()
            }
            1 -> {
                val listener = target as CameraImpl.StateListener
                // The capture session opens only if the camera is still OPENED when this task
                // runs, because its state can change between posting and running.
                if (listener.camera.state == CameraImpl.InternalState.OPENED) {
                    listener.camera.openCaptureSession()
                }
            }
            2 -> {
                (target as ImageResource).close()
            }
            3 -> {
                val client = target as MultiInstanceClient
                try {
                    // Without a bound service, nothing is registered and the branch returns
                    // quietly.
                    val service = client.service ?: return
                    client.clientId = service.registerCallback(client.callback, client.name)
                    val tracker = client.invalidationTracker
                    // The observer is added only after registerCallback succeeds. A
                    // RemoteException skips it and is just logged.
                    tracker.addObserver(client.observer)
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            4 -> {
                val worker = target as ConstraintTrackingWorker
                // If f has already been cancelled, no delegate is created.
                if (worker.f.value is AbstractFuture.Cancellation) {
                    return
                }
                val className = worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = androidx.work.u_2.e()
                // A null or empty class name skips this block and ends at the bottom with the a_3
                // result.
                if (className != null && className.length != 0) {
                    val delegate = worker.workerFactory.b(worker.applicationContext, className, worker.c)
                    worker.g = delegate
                    // If the factory can't build the named worker, f gets a_3 and no constraints
                    // are tracked.
                    if (delegate == null) {
                        logger.a(ConstraintTracking.TAG, "No worker to delegate to.")
                        worker.f.set(androidx.work.t_2.a_2.a_3())
                        return
                    }
                    val workManager = WorkManagerImpl.getInstance(worker.applicationContext)
                    val workSpecDao = workManager.workDatabase.workSpecDao()
                    val id = worker.id.toString()
                    // Without a stored work spec for this worker's id, f gets a_3 without logging.
                    val workSpec = workSpecDao.getWorkSpec(id) ?: run {
                        worker.f.set(androidx.work.t_2.a_2.a_3())
                        return
                    }
                    val trackers = workManager.trackers
                    val constraintsTracker = WorkConstraintsTracker(trackers)
                    val dispatcher = workManager.workTaskExecutor.taskCoroutineDispatcher()
                    // Constraint listening starts before the check below, and TaskRunnable kind 2
                    // receives the job once f completes.
                    val job = ConstraintListeners.listen(constraintsTracker, workSpec, dispatcher, worker)
                    worker.f.addListener(TaskRunnable(job, 2), SynchronousExecutor())
                    // If the constraints fail at start, f gets b_2 and the delegate is never
                    // started.
                    if (!constraintsTracker.areAllConstraintsMet(workSpec)) {
                        logger.a(ConstraintTracking.TAG, "Constraints not met for delegate $className. Requesting retry.")
                        worker.f.set(androidx.work.t_2.a_2.b_2())
                        return
                    }
                    logger.a(ConstraintTracking.TAG, "Constraints met for delegate $className")
                    try {
                        // g was set to a non-null delegate above.
                        val startedDelegate = worker.g!!
                        val future = startedDelegate.startWork()
                        // When startWork succeeds, this method leaves f unset, and PairRunnable
                        // kind 2 gets the worker and the delegate's future on the background
                        // executor once that future completes.
                        future.addListener(PairRunnable(2, worker, future), worker.backgroundExecutor)
                        return
                    } catch (th: Throwable) {
                        val tag = ConstraintTracking.TAG
                        logger.b(tag, Strings.concat("Delegated worker ", className, " threw exception in startWork."), th)
                        // The flag e is read under the worker.d lock. If it is set when the
                        // delegate throws, f gets b_2 as for unmet constraints, and otherwise it
                        // gets a_3.
                        synchronized(worker.d) {
                            if (worker.e) {
                                logger.a(tag, "Constraints were unmet, Retrying.")
                                worker.f.set(androidx.work.t_2.a_2.b_2())
                                return
                            }
                            worker.f.set(androidx.work.t_2.a_2.a_3())
                            return
                        }
                    }
                }
                logger.c(ConstraintTracking.TAG, "No worker to delegate to.")
                worker.f.set(androidx.work.t_2.a_2.a_3())
            }
            5 -> {
                // Kinds 5, 6 and 7 and up each pass target to a single static helper.
                com.vungle.ads.n_2.c(target as com.vungle.ads.internal.executor.i_2)
            }
            6 -> {
                f61.d(target as f61)
            }
            else -> {
                rf_2.d(target as rf_2)
            }
        }
    }
}
