/*
 * Handles clicks for several screens through one listener, choosing the action by kind and casting
 * target to the type that action needs, so a mismatched pair throws ClassCastException. Kind 0
 * opens a full-screen dialog for the upload network choice, 1 starts filter processing in a
 * coroutine, 2 finishes the language screen, 3 opens the store subscriptions page, 4 dismisses the
 * ChangeGroupNameDialog, and any other value dismisses the MoveToFolderDialog.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import app.dialogs.ChangeGroupNameDialog
import app.dialogs.MoveToFolderDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import document.scanner.scan.pdf.image.text.activities.LanguageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import kotlin.jvm.internal.Ref
import app.helpers.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
     when(kind){
         0->{
             val instance = target as DriveUploadActivity
             val dialog = Dialog(instance)
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
             dialog.setCancelable(true)
             dialog.setContentView(R.layout.layout_dialog_upload_drive_cellphone)
             val selectionHandler = SyncModeLabelAction(instance)
             // The context is wrapped in an ObjectRef and handed to ConnectionTypeListener
             // together with the dialog and the SyncModeLabelAction.
             val activityRef = Ref.ObjectRef<Context?>()
             activityRef.element = instance
             dialog.window?.setBackgroundDrawableResource(R.color.transparent)
             dialog.window?.setLayout(
                 ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.MATCH_PARENT
             )
             dialog.show()
             // A saved network type of 0, 1 or 2 preselects Wi-Fi, cellular, or either; any other
             // value leaves no option checked.
             if (instance.drivePreferences().uploadNetworkType() == 0) {
                 dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.check_wifi)
             } else if (instance.drivePreferences().uploadNetworkType() == 1) {
                 dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.celler)
             } else if (instance.drivePreferences().uploadNetworkType() == 2) {
                 dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.check_wifi_or_celler)
             }
             dialog.findViewById<RadioGroup>(R.id.ratio_group)
                 .setOnCheckedChangeListener(ConnectionTypeListener(dialog, selectionHandler, activityRef))
             dialog.findViewById<TextView>(R.id.tvCancel)
                 .setOnClickListener(ClickDispatcher2(dialog, 1))
         }
         1 ->{
             val instance = target as  FiltersModifyActivity
             // Processing is marked as started before the coroutine is launched; the activity is
             // itself the scope, and its exceptionHandler receives failures thrown on the IO
             // dispatcher.
             instance.startProcessing()

             val actionsCoroutine = FiltersActionsCoroutine(instance)

             instance.launch(Dispatchers.IO + instance.exceptionHandler) {
                 actionsCoroutine.invoke(this)
             }

         }
         2->{
             val instance = target as LanguageActivity
             // finish() is skipped when the activity is already finishing, and any exception it
             // throws is swallowed.
             if (!instance.isFinishing) {
                 try {
                     instance.finish()
                 } catch (e: Exception) {
                 }
             }
         }
         3->{
             val instance = target as MainActivity
             // Comparing isOpen with true also covers a null drawer, which is then left alone.
             if (instance.drawerLayout?.isOpen == true) {
                 instance.drawerLayout?.close()
             }
             try {
                 instance.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")))

                 // Reached only when startActivity did not throw, for example when no app can
                 // handle the view intent.
                 ActivityHelper.onExternalScreenOpened()
             } catch (e2: Exception) {
             }
         }

         4-> {
             val instance = target as ChangeGroupNameDialog
             instance.dismiss()
         }
         else->{
             val instance = target as MoveToFolderDialog
             instance.dismiss()
         }
     }
    }
}
