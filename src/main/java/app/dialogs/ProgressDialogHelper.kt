/*
 * Holds one progress dialog in a process-wide singleton: showProgress builds and shows it for an
 * activity, updateProgress rewrites its text while it is showing, and dismissProgress closes it.
 * The dialog, its text views and the owning activity are shared mutable state. A lifecycle
 * callback registered on the application drops all of that state when the owning activity is
 * destroyed. The extra overloads map other call shapes onto these methods and ignore the style
 * number.
 */
package app.dialogs

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import document.scanner.scan.pdf.image.text.R

object ProgressDialogHelper {
    @JvmField val instance: ProgressDialogHelper = this

    @JvmStatic fun getInstance(): ProgressDialogHelper = this

    /** The name most callers use for updateProgress. */
    fun updateProgressText(title: String = "", subTitle: String = "", progress1: String = "") =
        updateProgress(title, subTitle, progress1)

    /**
     * The form the document screen's runnables call: the count ("3/10") second and a style number
     * last; the count is shown after the title.
     */
    fun updateProgress(title: String, count: String?, style: Int) =
        updateProgress(title, "", count.orEmpty())

    /** The form the reader's import calls: a style number in place of the count (none shown yet). */
    fun showProgress(activity: Activity, title: String, desc: String?, style: Int) =
        showProgress(activity, title, desc, "")

    private var dialog: Dialog? = null
    private var tvProgressTitle: TextView? = null
    private var tvProgressStatus: TextView? = null
    private var tvProgressDesc: TextView? = null
    private var progressTxt: String = ""
    /**
     * Activity that owns the current dialog; the destroy callback acts only for this one.
     */
    private var activity: Activity? = null

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {
            // Ignores other activities, so destroying an unrelated screen leaves the dialog in
            // place.
            if (a !== activity) return
            runCatching { dialog?.dismiss() }
            dialog = null
            tvProgressTitle = null
            tvProgressStatus = null
            tvProgressDesc = null
            activity = null
            a.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    fun showProgress(activity: Activity, title: String = "", desc: String? = "", progressTxt: String? = "") {
        this.activity = activity
        // Removing before adding keeps the callback registered only once, however many times this
        // is called.
        activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // A null suffix keeps the previous one rather than clearing it.
        if (progressTxt != null) {
            this.progressTxt = progressTxt
        }

        // If a dialog is already showing, nothing below runs, so the new title and description are
        // not applied; only the activity and the suffix change.
        if (dialog == null || dialog?.isShowing == false) {
            dialog = Dialog(activity)
            @Suppress("DEPRECATION")
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(R.layout.progress_layoutxml)
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            wm.defaultDisplay.getSize(size)

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val deviceWidth = (displayMetrics.widthPixels * 0.90).toInt()

            dialog?.apply {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(window?.attributes)
                layoutParams.width = deviceWidth
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window?.attributes = layoutParams
                setCancelable(false)
                // Skips showing for a destroyed or finishing activity; the dialog is still kept
                // and its views still bound.
                if (!activity.isDestroyed && !activity.isFinishing) show()
            }

            tvProgressTitle = dialog?.findViewById<TextView>(R.id.tvProgressTitle) as TextView
            tvProgressDesc = dialog?.findViewById<TextView>(R.id.tvProgressDesc) as TextView
            tvProgressStatus = dialog?.findViewById<TextView>(R.id.tvProgressStatus) as TextView

            // With title "Import" and suffix "(3/10)" this shows "Import (3/10)"; an empty suffix
            // leaves a trailing space.
            tvProgressTitle?.text = "$title ${this.progressTxt}"
            tvProgressDesc?.text = desc
        }
    }

    fun dismissProgress() {
        runCatching {
            // Failures are printed, not rethrown.
            if (dialog?.isShowing == true && dialog?.window != null) {
                System.out.print("dialog is still displaying")
                dialog?.dismiss()
            }
        }.onFailure {
            it.printStackTrace()
        }

    }

    fun updateProgress(
        title: String = "",
        subTitle: String = "",
        progress1: String = ""
    ) {
        dialog?.apply {
            val progressValue = progress1.trim()
            // Blankness is tested on the trimmed value, but the raw value is what gets wrapped:
            // "3/10" becomes "(3/10)" and " " becomes empty.
            val progressText = if (progressValue.isBlank()) "" else "($progress1)"
            // Updates are dropped silently unless the dialog is on screen and all three views are
            // bound.
            if (isShowing && tvProgressTitle != null && tvProgressDesc != null && tvProgressStatus != null) {
                progressTxt = progressText
                tvProgressTitle?.text = "$title $progressText"
                tvProgressDesc?.text = subTitle
            }

        }
    }
}
