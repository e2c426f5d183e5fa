/*
 * Handles clicks from several screens through one listener: the action code picks the branch and
 * decides what type target is cast to, so a mismatched pair fails with a ClassCastException when
 * clicked. Code 0 forwards to the preferences screen, 1 opens the sort dialog, 2 cancels a dialog
 * held in a ref, 3 selects medium export quality, and any other code ends the photo picker with
 * the selected images that can be decoded.
 */
package app.listeners

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsLogger
import app.dialogs.ExportAsDialog
import app.dialogs.SortDialog
import app.helpers.ActivityHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref

class ClickActionListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = target as DocumentPreferencesScreenActivity
                DocumentPreferencesScreenActivity.handleClick(activity)
            }
            1 -> {
                val activity = target as MainActivity
                val manager = activity.supportFragmentManager
                val transaction = manager.beginTransaction()
                // Removing a dialog already shown under the same tag keeps repeated clicks from
                // stacking two sort dialogs.
                val previous = manager.findFragmentByTag("SortByDialogue")
                if (previous != null) {
                    transaction.remove(previous)
                }
                // Being on the back stack lets a back press pop the dialog's transaction.
                transaction.addToBackStack(null)
                val bundle = Bundle()
                val sortDialog = SortDialog()
                sortDialog.arguments = bundle
                ActivityHelper.beforeDialogShown()
                sortDialog.show(
                    transaction,
                    "SortByDialogue"
                )
            }
            2 -> {
                // The ref can point to a dialog assigned after this listener was built; a null
                // element or a hidden dialog is ignored.
                val dialog = target as Ref.ObjectRef<Dialog?>
                if (dialog.element?.isShowing == true) {
                    dialog.element!!.cancel()
                }
            }
            3 -> {
                val dialog = target as ExportAsDialog
                // Format 102 (PDF) sets PDF quality; any other value (101, images) sets image quality. 70 goes
                // with the medium button, which gets the selected background below.
                if (ExportAsDialog.requestType == 102) {
                    dialog.qualitySettings.appSettings.setPdfQuality(70)
                } else {
                    dialog.qualitySettings.appSettings.setImageQuality(70)
                }
                // Medium gets the filled background and premium keeps its own drawable, while low
                // and high get the outline, so only medium looks selected.
                dialog.qualityLow?.background = dialog.getResources()?.getDrawable(R.drawable.green_rounded_transparent_bg)
                dialog.qualityMedium?.background = dialog.getResources()?.getDrawable(R.drawable.small_green_round_s)
                dialog.qualityHigh?.background = dialog.getResources()?.getDrawable(R.drawable.green_rounded_transparent_bg)
                dialog.qualityPremium?.background = dialog.getResources()?.getDrawable(R.drawable.small_green_round_premium)
            }
            else -> {
                val activity = target as NaraePickerActivity
                AnalyticsLogger.forScreen("photo_picker").logEvent("all_photo_import_btn_click")
                // An empty selection makes the click do nothing, and the picker stays open.
                val finalSelection = SelectedItem.getImageList()
                if (finalSelection.isNotEmpty()) {
                    val validImages = mutableListOf<String>()
                    val invalidImages = mutableListOf<String>()

                    for (uriString in finalSelection) {
                        val uri = Uri.parse(uriString)

                        // Check if an image can be opened and has dimensions.
                        val (isValid, message) = try {
                            activity.contentResolver.openInputStream(uri)?.use { inputStream ->
                                val options = BitmapFactory.Options().apply {
                                    // Only the header is read, so no pixel memory is allocated; a
                                    // stream that cannot be decoded leaves outWidth and outHeight
                                    // at -1.
                                    inJustDecodeBounds = true
                                    BitmapFactory.decodeStream(inputStream, null, this)
                                }
                                if (options.outWidth == -1 || options.outHeight == -1) {
                                    Pair(false, "Cannot open image: $uri")
                                } else {
                                    Pair(true, "")
                                }
                            } ?: Pair(false, "Cannot open image: $uri")
                        } catch (e: FileNotFoundException) {
                            // This catch comes before the general one, so a missing file gets its
                            // own message.
                            Pair(false, "File not found: $uri")
                        } catch (e: Exception) {
                            Pair(false, "Error opening image: $uri")
                        }


                        if (isValid) {
                            validImages.add(uriString)
                        } else {
                            invalidImages.add(message)
                        }
                    }

                    // If every selection fails, the picker stays open with its selection intact.
                    // If at least one image is valid, failures are only reported and the rest are
                    // returned.
                    if (validImages.isEmpty()) {
                        Toast.makeText(activity, "No valid images to process", Toast.LENGTH_SHORT).show()
                    } else {
                        if (invalidImages.isNotEmpty()) {
                            // With three selections of which one cannot be opened, this toast
                            // lists that one entry and imageList carries the other two.
                            val errorMessage = "Some images could not be processed:\n" + invalidImages.joinToString("\n")
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                        }
                        // Shared picker state is cleared only on a successful import, before the
                        // result is set.
                        SelectedItem.clear()
                        PickerSet.clearPickerSet()
                        val returnIntent = Intent()
                        returnIntent.putExtra("Import_action", "isImport")
                        // The extra holds the URI strings that passed the check, in selection
                        // order.
                        returnIntent.putStringArrayListExtra("imageList", ArrayList(validImages))
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
