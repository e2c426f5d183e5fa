/*
 * Runs either a capture-completion step or a queued command for a SequentialExecutor, chosen by
 * kind. Kind 0 checks the main thread, then, unless the tracker was aborted, requires the capture
 * future to be done, marks the tracker complete and hands the saved output to the controller's
 * executor through OutputDeliveryRunnable.
 */
package app.files

import capture.ImageCapturer
import checks.StateChecks
import executors.SequentialExecutor
import threading.ThreadChecks

class CommandRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val proxy = target as CaptureCallbackProxy
                val savedOutput = argument as ImageCapturer.SavedOutput
                val tracker = proxy.tracker as CaptureRequestTracker
                // The main-thread check comes before any tracker state is read or changed.
                ThreadChecks.checkMainThread()
                // An aborted request delivers nothing and leaves the tracker untouched.
                if (!tracker.isAborted) {
                    StateChecks.checkState(tracker.captureFuture.isDone(), "onImageCaptured() must be called before onFinalResult()")
                    tracker.markComplete()
                    val captureController = tracker.captureController
                    captureController.getExecutor().execute(OutputDeliveryRunnable(captureController, savedOutput))
                }
            }
            else -> {
                val command = target as Runnable
                val executor = argument as SequentialExecutor
                try {
                    // If the command throws, the exception still propagates, but only after
                    // scheduleNext has run.
                    command.run()
                } finally {
                    // Hands the executor its next queued task once this one is done
                    executor.scheduleNext()
                }
            }
        }
    }
}
