/*
 * Finishes language selection: it stores the chosen language, starts MainActivity with an extra
 * marking the language screen as the source, and closes the language screen.
 */
package app.listeners

import android.content.Intent
import app.prefs.LocaleHelper as ShareHelper
import document.scanner.scan.pdf.image.text.activities.LanguageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import app.helpers.ActivityHelper

class LanguageDoneAction(private val activity: LanguageActivity) : Function0<Unit> {
    override fun invoke() {
        ShareHelper.setLanguage(activity, activity.selectedLanguage)
        val mainActivity = Intent(activity, MainActivity::class.java)
        mainActivity.putExtra("source_language_activity", true)
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, so that
        // instance comes to the front.
        mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(mainActivity)
        ActivityHelper.onLanguageSelected()
        activity.finish()
    }
}
