/*
 * Sends a click to one of several screens, chosen by the integer kind given at construction, which
 * also fixes the type that target is cast to. Kind 0 backs out of the crop screen, 1 shares the
 * edited image, 2 opens the delete-folder dialog, 3 toggles the QR scanner flash, 4 opens an image
 * chooser, and any other value switches the signature pen to blue. A target of the wrong type for
 * its kind throws ClassCastException when clicked.
 */
package app.listeners

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dialogs.DeleteGroupDialog
import app.dialogs.SignatureDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.QrActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import app.helpers.ActivityHelper
import app.analytics.AnalyticsLogger
import toast.ToastHelper
import pickers.ImagePickerGuard

// Click listener shared by several screens; kind selects the action run on target.
class ClickHandler2(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as CropSignatureModifyActivity
                // Skips the back action while the activity is already finishing.
                if (activity.isFinishing.not()) {
                    activity.onBackPressed();
                }
            }
            1 -> {
                val activity = target as EditImageActivity
                AnalyticsLogger.tag("EditImage_Screen_Events").log("share_is_clicked")
                try {
                    // Any exception from sharing is reported with an error toast.
                    activity.shareImage();
                } catch (e: Exception) {
                    ToastHelper.showToast(activity, activity.getString(R.string.error_occured))
                }
            }
            2 -> {
                val activity = target as MainActivity
                val fragmentManager: FragmentManager = activity.supportFragmentManager;
                val transaction: FragmentTransaction = fragmentManager.beginTransaction();
                // Any dialog already shown under this tag is removed in the same transaction, so
                // repeated clicks leave a single delete dialog on screen.
                val prev: Fragment? = fragmentManager.findFragmentByTag("DeleteFolderDialogue");
                if (prev != null) {
                    transaction.remove(prev);
                }
                transaction.addToBackStack(null);
                val b: Bundle = Bundle();
                // The folder id is passed as the groupId argument, read from the static
                // currentGroupId at the moment of the click.
                b.putInt("groupId", MainActivity.currentGroupId);
                val fragment: DeleteGroupDialog = DeleteGroupDialog();
                fragment.setArguments(b);
                ActivityHelper.onDeleteFolderClicked()
                fragment.show(transaction, "DeleteFolderDialogue");
            }
            3 -> {
                val activity = target as QrActivity
                try {
                    // A null scannerView makes the !! throw, which lands in the catch below and
                    // shows the error toast instead.
                    val isFlash: Boolean = activity.scannerView?.flash!!
                    // The icon and isFlashOn are set from the state before toggling, so they show
                    // the state the flash is about to switch to.
                    if (isFlash) {
                        activity.isFlashOn = false
                        activity.flashButton.setImageResource(R.drawable.ic_unselected__flash_new)
                    } else {
                        activity.isFlashOn = true
                        activity.flashButton.setImageResource(R.drawable.ic_selected_flash_new)

                    }
                    activity.scannerView?.toggleFlash()
                } catch (e: Exception) {
                    val message: String =
                        activity.getString(R.string.error_occured)
                    ToastHelper.showToast(activity, message)
                }
            }
            4 -> {
                val activity = target as SignatureActivity
                AnalyticsLogger.tag("SgntreActvty_Event").log("add image signature clicked")
                val guard = ImagePickerGuard(activity)
                // The picker only opens when the guard reports it as not yet handled, and the
                // guard is marked before anything is launched.
                if (!guard.isHandled) {
                    guard.isHandled = true
                    // start image picker activity
                    val packageManager: PackageManager = activity.getPackageManager()
                    val intent: Intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("image/*")
                    // The chooser is launched only when at least one activity can handle an image
                    // GET_CONTENT request; otherwise the click does nothing further.
                    val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    val isIntentSafe: Boolean = list.size > 0
                    if (isIntentSafe) {
                        // Create the Intent for Image Gallery.

                        val intent2: Intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent2.setType("image/*");
                        intent2.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent2.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                        // Asks for a single, local-only image; the result returns to the activity
                        // with request code 9973.
                        activity.startActivityForResult(Intent.createChooser(intent2, null), 9973);
                        ActivityHelper.onImagePickerOpened()
                    }
                }
            }
            else -> {
                val dialog = target as SignatureDialog

                // Only the blue selector stays visible, marking blue as the chosen color, and the
                // pen color is set to match.
                dialog.colorRedSelector.setVisibility(View.GONE);
                dialog.colorBlackSelector.setVisibility(View.GONE);
                dialog.colorBlueSelector.setVisibility(View.VISIBLE);
                dialog.etSignaturePad.setPenColor(dialog.resources.getColor(R.color.color_blue));
            }
        }
    }

}
