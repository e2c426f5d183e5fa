package pickers

import android.app.Activity
import java.util.WeakHashMap

/**
 * Keeps a screen from opening the image picker twice before the first pick comes back: the screen
 * is marked handled when the picker opens, and cleared when its result arrives.
 */
class ImagePickerGuard(private val activity: Activity) {
    var isHandled: Boolean
        get() = open[activity] == true
        set(value) {
            if (value) open[activity] = true else open.remove(activity)
        }

    companion object {
        private val open = WeakHashMap<Activity, Boolean>()
    }
}
