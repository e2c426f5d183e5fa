/*
 * Runs one of several click actions, picked by the integer code given at construction, on the
 * object held in type. Each branch casts that object to one dialog or activity class and then
 * works on its views, preferences or coroutines. The code and the object's class must agree, or
 * the cast throws ClassCastException before any action runs. Callers build one instance per view,
 * for example new ClickHandler(dialog, 0) to cancel a dialog, and any code above 6 falls to the
 * text-to-image branch.
 */
package app.pdf.share

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsLogger
import app.dialogs.ExportAsDialogue
import app.dialogs.TextToImageDialogue
import app.listeners.DriveUploadDialogListener
import app.listeners.DriveUploadDialogListener2
import app.listeners.PreviousFilterPageCoroutine
import com.google.android.gms.auth.api.signin.GoogleSignIn
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.OCRActivity
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity
import drive.DriveAccountHelper
import app.helpers.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.AppPreferences as PreferenceStore
import toast.ToastHelper

// Shared click listener; setOnClick selects which action runs on type.
class ClickHandler(val type: View.OnCreateContextMenuListener,private val setOnClick: Int) : View.OnClickListener {

    /**
     * The clicked view v is ignored, so the action depends only on type and setOnClick.
     */
    override fun onClick(v: View?) {
       when (setOnClick){
           0->{
               (type as Dialog).cancel()
           }
           1->{
               // The cast is outside the try block, so a wrong type throws instead of showing the
               // error toast.
               val m: DriveUploadActivity = type as DriveUploadActivity
               // Any exception from the sign-in steps is caught and reported to the user with a
               // toast.
               try {
                   // Both checks must pass: the helper must report an account, and the last
                   // signed-in account must be non-null. Otherwise the click does nothing.
                   ActivityHelper.prepareDriveSync()
                   if (DriveAccountHelper.getAccount(m) != null) {
                       val account = GoogleSignIn.getLastSignedInAccount(m)
                       if (account != null) {
                           // The dialog is shown first, and the screen is updated right after,
                           // without waiting for either button.
                           AlertDialog.Builder(m)
                               .setTitle(m.getString(R.string.user_successfully_login_with))
                               .setMessage("${m.getString(R.string.account)} :${account.email}")
                               .setPositiveButton(R.string.sysn_now, DriveUploadDialogListener2(m))
                               .setNegativeButton(android.R.string.ok, DriveUploadDialogListener())
                               .show()
                           // The sync flag, display name and email are saved to preferences along
                           // with the on-screen update.
                           PreferenceStore.getInstance(m).putBoolean("SysnDriveCheck", true)
                           // Hides the login panel and shows the panel with the account details.
                           m.root_login.visibility = View.GONE
                           m.root_information.visibility = View.VISIBLE
                           m.tv_use_name.text = account.displayName
                           m.tv_email_display.text = account.email
                           m.tv_email.text = account.email
                           PreferenceStore.getInstance(m).putString("SysnDriveName", account.displayName)
                           PreferenceStore.getInstance(m).putString("SysnDriveEmail", account.email)
                       }
                   }
               } catch (e: Exception) {
                   ToastHelper.show(m, m.getString(R.string.error_occured))
               }
           }
           2->{
               (type as FiltersModifyActivity).let { invoke ->
                   AnalyticsLogger.event("Filter_Screen_Events").log("left_button_clicked")
                   // currentPosition is zero-based, so only position 0 (0 + 1 == 1) gives the
                   // toast. Position 3, for example, goes back a page.
                   if(invoke.currentPosition+1 == 1){
                       ToastHelper.show(invoke,"First Position")
                   }else {
                       // If filesList is null, nothing is reset and no page change starts.
                       invoke.filesList?.let { it ->
                           invoke.contrast = 0.0
                           invoke.brightness = 0.0
                           invoke.root_contrass.setProgress(0.5f)
                           invoke.root_britness_root.setProgress(0.5f)
                           invoke.tv_title_contrass.text = "50%"
                           invoke.tv_title_britness.text = "50%"
                           // The reset above happens at once, while the page change runs later in
                           // a coroutine on the main dispatcher in the activity's scope.
                           invoke.launch(Dispatchers.Main) {
                               app.listeners.PreviousFilterPageCoroutine(invoke, it).invoke(this)
                           }
                       }
                   }
               }
           }
           // Simulates a click on isImageHighQuality, so whatever listener that view has runs.
           3->{
               (type as MainActivity).let { invoke ->
                   invoke.isImageHighQuality.performClick()
               }
           }
           4->{
               (type as OCRActivity).let { invoke ->
                   invoke.onActionClick()
               }
           }
           5->{
               (type as ScanQualitySizeScreenActivity).let { invoke ->
                   AnalyticsLogger.event("ScnQltySzeScren_Event").log("Scan Quality 100\\% set")
                   // If this check is false, only the premium offer is shown and the stored
                   // quality stays the same.
                   if(com.zipoapps.teldeza.d_2.b()){
                       invoke.tvWidth.text = "100%"
                       invoke.tvHeight.text = "100%"
                       // Saves quality 100, then marks the premium option as selected and shows
                       // the other three as plain.
                       invoke.getPrefs().setImageQuality(100)
                       invoke.qualityLow.background =invoke.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                       invoke.qualityMedium.background =invoke.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                       invoke.qualityHigh.background =invoke.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                       invoke.qualityPremium.background =invoke.resources.getDrawable(R.drawable.small_green_round_s)
                   }else{
                       ActivityHelper.showPremiumOffer(invoke)
                   }
               }
           }
           6->{
               (type as ExportAsDialogue).run{
                   // The mode picks the setting that gets 60: setQuality when the mode equals
                   // modeFromSettings, otherwise setExportQuality.
                   if (mode == modeFromSettings) {
                       settings.quality().setQuality(60)
                   } else {
                       settings.quality().setExportQuality(60)
                   }
                   // Low is selected. Premium keeps its own premium background instead of the
                   // plain one.
                   qualityLow.background =resources.getDrawable(R.drawable.small_green_round_s)
                   qualityMedium.background =resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                   qualityHigh.background =resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                   qualityPremium.background =resources.getDrawable(R.drawable.small_green_round_premium)
               }
           }
           else->{
               (type as TextToImageDialogue).let{ invoke ->
                   invoke.etSignaturePad.setTextColor(invoke.resources.getColor(R.color.lightBlack))
                   // Only the black selector is left visible, to match the black text colour set
                   // above.
                   invoke.selecterBlue.visibility=View.GONE
                   invoke.selectorBlack.visibility=View.VISIBLE
                   invoke.selectorRed.visibility=View.GONE
               }
           }
       }


    }
}
