package app.callbacks

import android.app.Activity
import app.util3.KeyboardVisibilityListener

/** Names the screen whose keyboard [KeyboardVisibilityListener] watches. */
class ActivityKeyboardCallback(val activity: Activity) : KeyboardVisibilityListener.ViewKey
