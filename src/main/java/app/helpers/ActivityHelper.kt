package app.helpers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import document.scanner.scan.pdf.image.text.AppOpenManager
import com.zipoapps.teldeza.TeldeZa
import com.zipoapps.teldeza.d_2

/**
 * Hooks the screens call around PremiumHelper: moves that leave and re-enter the app's task (so
 * it shows no app-open ad for them), the occasions it may show an interstitial at, the premium
 * offer and its event log, and the screen refreshes asked for after a screen's content changed.
 * Other files call it as helper., ld., helpers., tracking. ActivityHelper.
 */
object ActivityHelper {
    /** The main screen restarts in the chosen language: that start is no return to the app. */
    @JvmStatic
    fun onLanguageSelected() = d_2.a()

    /** A screen closed after its work: it fades out instead of sliding. */
    @JvmStatic
    fun animateFinish(activity: Activity) = activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    @JvmStatic
    fun afterFinish(activity: Activity) = animateFinish(activity)

    @JvmStatic
    fun onActivityFinished(activity: Activity) = animateFinish(activity)

    /** Drive sign-in opens Google's account screen: coming back from it is no app start. */
    @JvmStatic
    fun prepareDriveSync() = d_2.a()

    /** Another app's screen (a store page, a mail app) was opened: coming back is no app start. */
    @JvmStatic
    fun onExternalScreenOpened() = d_2.a()

    /**
     * Before a dialog of the main screen opens, PremiumHelper may show an interstitial; the ad
     * stand-in has none to show, so the occasion goes to its analytics only.
     */
    @JvmStatic
    fun beforeDialogShown() = TeldeZa.getInstance().analytics.q("before_dialog_shown")

    @JvmStatic
    fun onDialogShowing() = beforeDialogShown()

    @JvmStatic
    fun prepareForDialog() = beforeDialogShown()

    @JvmStatic
    fun beforeShowDialog() = beforeDialogShown()

    @JvmStatic
    fun beforeShow() = beforeDialogShown()

    /** Back out of a screen: the same occasion, for the screen left. */
    @JvmStatic
    fun onBackNavigated(activity: Activity) =
        TeldeZa.getInstance().analytics.q("back_navigated_" + activity.javaClass.simpleName)

    @JvmStatic
    fun onDeleteFolderClicked() = beforeDialogShown()

    /** After a rename: the same occasion, on the screen the dialog belonged to. */
    @JvmStatic
    fun onActionCompleted(activity: AppCompatActivity) =
        TeldeZa.getInstance().analytics.q("action_completed_" + activity.javaClass.simpleName)

    /** The premium offer (the stand-in ends it unbought). */
    @JvmStatic
    fun openPremiumOffer(activity: Activity) {
        if (activity is AppCompatActivity) TeldeZa.getInstance().showPremiumOffering(activity) {}
    }

    @JvmStatic
    fun showPremiumOffer(activity: Activity) = openPremiumOffer(activity)

    /** Logs a screen event through PremiumHelper's analytics. */
    @JvmStatic
    fun logEvent(event: String) = TeldeZa.getInstance().analytics.q(event)

    /** Has [activity] rebuild its toolbar menu for the content now shown (from any thread). */
    @JvmStatic
    fun update(activity: Activity) {
        activity.runOnUiThread { activity.invalidateOptionsMenu() }
    }

    /** Same as [update]. */
    @JvmStatic
    fun refresh(activity: Activity) = update(activity)

    /** Back from the share sheet is no new app start: no app-open ad is shown over the app then. */
    @JvmStatic
    fun onShareComplete() {
        AppOpenManager.isOpenEnabled = false
    }

    /** A screen's flow ends (a page saved): the same occasion, for the screen closed. */
    @JvmStatic
    fun finishFlow(activity: Activity) =
        TeldeZa.getInstance().analytics.q("finish_flow_" + activity.javaClass.simpleName)

    /** A page change is done: the wait dialog shown for it goes. */
    @JvmStatic
    fun finishLoading(activity: Activity) {
        activity.runOnUiThread { app.util3.DocumentHelper.dismissProgress(activity) }
    }

    /** A page of the picker's preview was shown: the window lays its views out again. */
    @JvmStatic
    fun updateLayout(activity: Activity) = activity.window.decorView.requestLayout()

    /** A dialog of the reader is about to show: the same occasion as [beforeDialogShown]. */
    @JvmStatic
    fun markDialogShowing() = beforeDialogShown()

    /** The reader's last page was left: PremiumHelper's rate prompt (the stand-in dismisses it), then the screen closes. */
    @JvmStatic
    fun requestRatingOrFinish(activity: Activity) {
        com.zipoapps.teldeza.ui.rate.h_2().g(activity, 0) { activity.finish() }
    }

    /** The PDF list was left by back: the same occasion as [onBackNavigated]. */
    @JvmStatic
    fun afterBackPressed(activity: Activity) = onBackNavigated(activity)

    /** The reader's import opened the main screen in a new task: the occasion for the screen left. */
    @JvmStatic
    fun clearTask(activity: Activity) = finishFlow(activity)

    /** The system's image chooser was opened: coming back from it is no app start. */
    @JvmStatic
    fun onImagePickerOpened() = d_2.a()

    /** A web link (a scanned QR code's) was opened in another app: coming back is no app start. */
    @JvmStatic
    fun onUrlOpened() = d_2.a()

    /** The app's own settings page in the system settings was opened: coming back is no app start. */
    @JvmStatic
    fun onExternalActivityStarted() = d_2.a()

    /** A drawn signature was saved from the main screen: the occasion goes to the SDK's log. */
    @JvmStatic
    fun onSignatureSaved(activity: AppCompatActivity) = onActionCompleted(activity)
}
