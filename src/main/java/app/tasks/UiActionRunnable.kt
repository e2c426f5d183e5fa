/*
 * Posts one of several UI-side actions as a Runnable, with kind selecting the branch and the
 * target type. Kind 0 refreshes a LayoutState unless it is stopped, kind 2 binds a screen task to
 * itself through ScreenHelper, and kind 3 shows a processing message in the progress dialog. Any
 * other kind tells MainActivity that its task has finished.
 */
package app.tasks

import app.dialogs.ProgressDialogHelper
import app.helpers.ScreenHelper
import app.screens.ScreenTask
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

class UiActionRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    companion object {
        const val TYPE_UPDATE_LAYOUT = 0
        const val TYPE_PRESENTER_CALLBACK = 1
        const val TYPE_SCREEN_TASK = 2
        const val TYPE_SHOW_PROGRESS_DIALOG = 3
    }

    override fun run() {
        when (kind) {
            TYPE_UPDATE_LAYOUT -> {
                val layoutState = target as LayoutState
                // Stopped is checked at execution time, so an update posted before a stop is
                // dropped and does not touch the stopped layout.
                if (!layoutState.stopped) {
                    layoutState.updateView()
                }
            }

            TYPE_PRESENTER_CALLBACK -> {
                val presenter = target as com.vungle.ads.internal.presenter.f_2
                com.vungle.ads.internal.presenter.f_2.c(presenter)
            }

            TYPE_SCREEN_TASK -> {
                val screenTask = target as ScreenTask
                ScreenHelper.bind(screenTask, screenTask)
            }

            TYPE_SHOW_PROGRESS_DIALOG -> {
                val context = target as GroupActivity
                ProgressDialogHelper.updateProgress(
                    context.applicationContext.resources.getString(R.string.processing_file),
                    null,
                    6
                )
            }

            else -> {
                val mainActivity = target as MainActivity
                mainActivity.onTaskFinished()
            }
        }
    }
}
