/*
 * Acts either as a permission confirm callback on a group activity or as a future resolver on a
 * camera, depending on which interface is called. owner is cast to match, so each instance suits
 * only one of the two roles.
 */
package app.dispatch

import concurrent.FutureAdapter
import app.helpers.PermissionHelper

import document.scanner.scan.pdf.image.text.activities.GroupActivity

import java.util.concurrent.RejectedExecutionException

/** Shared implementation of two small callbacks that work on [owner]. */
class GroupCallbackHandler(val owner: Any) :
    FutureAdapter.Resolver,
    PermissionHelper.ConfirmCallback {

    override fun onConfirm() {
        val activity = owner as GroupActivity
        GroupActivity.reloadFiles(activity)
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        val camera = owner as CameraImpl
        try {
            // The metering check is posted to the camera's own executor, and CameraStateRunnable
            // is given the completer to resolve.
            camera.executor.execute(CameraStateRunnable(0, camera, completer))
        } catch (e: RejectedExecutionException) {
            // If the executor has shut down, the completer is failed at once so the future doesn't
            // stay pending.
            completer.setException(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
        }
        // The same string is returned whether or not the task was accepted.
        return "isMeteringRepeatingAttached"
    }
}
