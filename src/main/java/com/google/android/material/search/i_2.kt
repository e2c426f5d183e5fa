/*
 * Dispatches a view click to one of eight actions chosen by c, with d treated as a different
 * screen, dialog or item in each case. The cases forward a search view click, confirm a Google
 * sign-out on the upload screen, reset filter controls and launch a page update, open a signature
 * dialog, go back from the OCR screen, switch the export dialog to image mode, pick red text and
 * post a folder event. d must have the type the chosen case casts to, or the click throws
 * ClassCastException.
 */
package com.google.android.material.search

import app.analytics.AnalyticsLogger
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.n1_2
import androidx.fragment.app.a_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import coroutines.DispatcherHolder
import app.dialogs.ExportAsDialogue
import app.dialogs.SignatureDialog2
import app.dialogs.TextToImageDialogue
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.OCRActivity
import document.scanner.scan.pdf.image.text.photopicker.event.FragmentTransitionEvent
import document.scanner.scan.pdf.image.text.photopicker.item.FolderItem
import org.greenrobot.eventbus.EventBus as EventDispatcher
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.listeners.DriveLogoutClickListener
import app.listeners.DriveUploadDialogListener
import app.listeners.FilterPageUpdateCoroutine

// Shared click listener; c selects the action performed on d.
class i_2(@JvmField val d: Any, @JvmField val c: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (c) {
            0 -> SearchViewLambdas.g(d as SearchView, v)
            1 -> {
                val activity = d as DriveUploadActivity
                try {
                    // Asks for email and profile on top of the default sign-in options.
                    val build: GoogleSignInOptions =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
                    // The client is held in a Ref so the logout listener on the positive button
                    // gets the same client instance.
                    val clientRef = Ref.ObjectRef<GoogleSignInClient>()
                    val element: GoogleSignInClient = GoogleSignIn.getClient(activity, build)
                    clientRef.element = element
                    // If no account is signed in, the !! throws, the catch below takes the
                    // exception, and no dialog is shown.
                    AlertDialog.Builder(activity).setTitle(activity.getString(R.string.are_you_sure_you_want_to_logout_from_doc_scanner)).setMessage(activity.getString(R.string.account) + " : " + GoogleSignIn.getLastSignedInAccount(activity)!!.email).setPositiveButton(R.string.yes, DriveLogoutClickListener(activity, clientRef)).setNegativeButton(R.string.no, DriveUploadDialogListener()).show()
                } catch (e: Exception) {
                }
            }
            2 -> {
                val activity = d as FiltersModifyActivity
                AnalyticsLogger.category("Filter_Screen_Events").log("right_button_clicked")
                val list = activity.filesList
                // Runs only when a file list exists and the current position isn't its last index.
                // For example, with 5 files, position 4 gives 4 + 1 == 5 and the click does
                // nothing.
                if (list != null && activity.currentPosition + 1 != list.size) {
                    // Contrast and brightness go back to 0.0, while both sliders are set to 0.5
                    // and their labels to 50%.
                    activity.contrast = 0.0
                    activity.brightness = 0.0
                    activity.root_contrass.setProgress(0.5f)
                    activity.root_britness_root.setProgress(0.5f)
                    activity.tv_title_contrass.text = "50%"
                    activity.tv_title_britness.text = "50%"
                    // The page update starts in the activity's coroutine scope on
                    // DispatcherHolder.dispatcher, after the controls are reset.
                    activity.launch(DispatcherHolder.dispatcher) { FilterPageUpdateCoroutine(activity, list).invoke(this) }
                }
            }
            3 -> {
                val activity: MainActivity = d as MainActivity
                val drawerLayout = activity.drawerLayout
                // Calls d() on the drawer only when a drawer exists and its n() returns true.
                if (drawerLayout != null && drawerLayout.n()) {
                    activity.drawerLayout?.d()
                }
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = a_2(supportFragmentManager)
                // The lookup uses the same tag the dialog is shown under below, so an instance
                // added by an earlier click can be found here.
                val fragment = supportFragmentManager.findFragmentByTag("SignatureDialogueNew")
                if (fragment != null) {
                    transaction.l(fragment)
                }
                transaction.c()
                val bundle = androidx.recyclerview.widget.f_2.a("title", "Draw Your Signature")
                val dialog = SignatureDialog2()
                dialog.arguments = bundle
                dialog.show(transaction, "SignatureDialogueNew")
            }
            4 -> {
                val activity = d as OCRActivity
                // A click while the activity is already finishing does nothing.
                if (!activity.isFinishing) {
                    activity.onBackPressed()
                }
            }
            5 -> {
                val dialog = d as ExportAsDialogue
                // The flag is set before performQualityClick is called.
                dialog.settingIsActive = dialog.modeFromSettings
                dialog.performQualityClick()
                // Styles PDF as unselected and image as selected: PDF text gets the normal color
                // and loses its border, and image text gets the selected color and shows its
                // border.
                dialog.pdfLayoutText.setTextColor(dialog.resources.getColor(R.color.export_normal_color))
                dialog.pdfLayoutBorder.setVisibility(View.GONE)
                dialog.imageLayoutText.setTextColor(dialog.resources.getColor(R.color.export_selected_color))
                dialog.imageLayoutBorder.setVisibility(View.VISIBLE)
            }
            6 -> {
                val dialog = d as TextToImageDialogue
                // Colors the pad text red and leaves the red selector as the only one visible.
                dialog.etSignaturePad.setTextColor(dialog.resources.getColor(R.color.color_red))
                dialog.selecterBlue.setVisibility(View.GONE)
                dialog.selectorBlack.setVisibility(View.GONE)
                dialog.selectorRed.setVisibility(View.VISIBLE)
            }
            else -> {
                val item = d as FolderItem
                // Posts to the default EventBus, so subscribers to FragmentTransitionEvent get
                // true and the folder's name.
                EventDispatcher.getDefault().post(FragmentTransitionEvent(true, item.name))
            }
        }
    }
}
