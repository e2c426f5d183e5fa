package document.scanner.scan.pdf.image.text.activities

import android.view.View
import android.widget.TextView
import app.listeners.ButtonClickListener
import app.listeners.SpotlightTouchListener
import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.R

/**
 * The main screen's first-run tutorial: a dimmed overlay that marks one entry at a time with its
 * text. Next (ButtonClickListener(3)) goes on; a touch on the overlay (SpotlightTouchListener)
 * ends it, as c() does. It shows once: the end is stored under MAIN_TUTORIAL_SHOWN.
 */
class TutorialSpotlight(
    private val activity: MainActivity,
    private val overlay: View,
    private val text: TextView,
) {
    private val steps = listOf(
        R.id.layoutCameraCV to R.string.main_tutorial_camera,
        R.id.ivImportMedia to R.string.main_tutorial_import,
        R.id.rv_doc_list to R.string.main_tutorial_folder,
    )
    var step = -1
        private set

    /** Starts the tutorial unless it was shown before. */
    fun startIfFirstRun() {
        if (AppPreferences.getInstance(activity).prefs.getBoolean(KEY, false)) return
        overlay.setOnTouchListener(SpotlightTouchListener(activity))
        overlay.findViewById<View>(R.id.btnTutorialNext).setOnClickListener(ButtonClickListener(activity, 3))
        overlay.visibility = View.VISIBLE
        next()
    }

    /** Marks the next entry, or ends the tutorial after the last. */
    fun next() {
        step++
        if (step >= steps.size) {
            c()
            return
        }
        activity.findViewById<View>(steps[step].first).isActivated = true
        text.setText(steps[step].second)
    }

    /** The current entry loses its mark. */
    fun clearTarget() {
        if (step in steps.indices) activity.findViewById<View>(steps[step].first).isActivated = false
    }

    /** Ends the tutorial for good. */
    fun c() {
        clearTarget()
        step = steps.size
        overlay.visibility = View.GONE
        AppPreferences.getInstance(activity).putBoolean(KEY, true)
    }

    companion object {
        const val KEY = "MAIN_TUTORIAL_SHOWN"
    }
}
