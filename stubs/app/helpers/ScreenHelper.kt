// Stands for a library internal (a merged runnable's screen-task branch) that no job of the app reaches.
package app.helpers

import app.screens.ScreenTask

object ScreenHelper {
    fun bind(task: ScreenTask, other: ScreenTask) {
        throw UnsupportedOperationException("library internal")
    }
}
