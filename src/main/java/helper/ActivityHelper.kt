package helper

import android.app.Activity

/** Screen helper: updateLayout asks the activity's window to lay its views out again. */
object ActivityHelper {
    @JvmStatic
    fun updateLayout(activity: Activity) {
        activity.window.decorView.requestLayout()
    }
}
