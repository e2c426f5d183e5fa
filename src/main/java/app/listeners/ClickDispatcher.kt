/*
 * Routes clicks from several screens through one listener: caseId picks the branch and target is
 * cast to the matching screen, so a caller must pair them, since a mismatch throws
 * ClassCastException at click time. Case 0 cycles the camera flash, case 1 opens the app's system
 * settings page, case 2 toggles OCR text editing, case 3 stamps a tick onto a signature, and every
 * other caseId dismisses an ExportDialog.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.util3.DrawableConverter
import app.dialogs.ExportDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import app.helpers.ActivityHelper
import app.analytics.AnalyticsLogger

class ClickDispatcher(private val target: Any, private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val activity = target as CameViewActivity
                AnalyticsLogger.tag("Camera_Screen_Events")
                    .log("flash_light_button_clicked")
                val hasSystemFeature = activity.packageManager
                    .hasSystemFeature("android.hardware.camera.flash")
                if (!hasSystemFeature) {
                    // Without a flash unit only this short toast (duration 0 is LENGTH_SHORT)
                    // appears, and neither the capture mode nor the preference changes.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.flush_not_supported),
                        0
                    ).show()
                }
                if (hasSystemFeature) {
                    // Step the flash mode 2 -> 1 -> 0 -> 2 and update the button icon
                    val imageCapture = activity.imageCapture

                    // Null when imageCapture is not set yet; that falls into the final else below,
                    // which still stores preference 0 while the safe call leaves the capture
                    // untouched.
                    val flashMode = imageCapture?.flashMode
                    if (flashMode != 2) {
                        if (flashMode == 1) {

                            val capture = activity.imageCapture
                            capture?.flashMode = 0
                            // The stored preference is not the capture value: capture 0 is saved
                            // as 2 and capture 2 as 0, so only mode 1 is saved unchanged; for
                            // example, moving from 1 to 0 writes 2 here.
                            activity.getPrefManager().getCameraPrefs().setFlashMode(2)
                            activity.getFlashButton().setBackgroundResource(R.drawable.ovel_shap_backgroud)
                            activity.getFlashButton().setImageResource(R.drawable.ic_auto_flash_new)
                        } else if (flashMode == 0) {
                            val capture = activity.imageCapture
                            capture?.flashMode = 2
                            activity.getPrefManager().getCameraPrefs().setFlashMode(0)
                            activity.getFlashButton().setBackgroundResource(R.drawable.ovel_shap_backgroud)
                            activity.getFlashButton().setImageResource(R.drawable.ic_unselected__flash_new)
                        } else {

                            activity.getPrefManager().getCameraPrefs().setFlashMode(0)
                            val capture = activity.imageCapture
                            capture?.flashMode = 2
                            activity.getFlashButton().setBackgroundResource(R.drawable.ovel_shap_backgroud)
                            activity.getFlashButton().setImageResource(R.drawable.ic_unselected__flash_new)

                        }
                    } else {
                        val capture = activity.imageCapture
                        capture?.flashMode = 1
                        activity.getFlashButton().setBackgroundResource(R.drawable.ovel_shap_backgroud)
                        activity.getFlashButton().setImageResource(R.drawable.ic_selected_flash_new)
                        activity.getPrefManager().getCameraPrefs().setFlashMode(1)

                    }
                }
            }

            1 -> {
                val activity = target as GroupActivity
                // Opens the system app-details page of this package, then tells ActivityHelper
                // that an external activity was started.
                activity.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:document.scanner.scan.pdf.image.text")
                    )
                )

                ActivityHelper.onExternalActivityStarted()
            }

            2 -> {
                val s: String = "isEditFeatureDisabled "
                val activity = target as ProcessOcrActivity
                AnalyticsLogger.tag("PrcssOcrActvty_Event").log("onModify Text Clicked")
                Log.i("PrcssOcrActvty_Event", s + activity.isEditFeatureDisabled)
                // When editing is currently allowed, the click locks the text through
                // disableEditText; otherwise the branch below unlocks it.
                if (!activity.isEditFeatureDisabled) {
                    val res = activity.ocrEditText!!
                    activity.disableEditText(res)
                } else {
                    val res = activity.ocrEditText!!
                    res.isFocusable = true
                    res.isEnabled = true
                    res.isCursorVisible = true
                    res.isFocusableInTouchMode = true
                    activity.ocrEditText!!.requestFocus()
                    try {
                        val systemService = activity.getSystemService("input_method")
                        val imm: InputMethodManager = systemService as InputMethodManager
                        // Flag 2 is SHOW_FORCED, so the keyboard is forced open; any failure
                        // getting or using the input method service is swallowed so the overlay
                        // and icon still update.
                        imm.toggleSoftInput(2, 0)
                    } catch (unused: Exception) {
                    }
                    activity.editOverlay!!.visibility = View.GONE
                    activity.editIcon!!.setImageResource(R.drawable.ic_non_edit)

                }
                // Flipped after either branch, so the next click takes the opposite path; for
                // example, false locks the text and becomes true.
                activity.isEditFeatureDisabled = !activity.isEditFeatureDisabled

            }

            3 -> {
                val activity = target as SignatureActivity
                // Converts the tick drawable into a bitmap drawable, adds it as a sticker, then
                // hides the add-signature panel.
                val bitmapDrawable = DrawableConverter.getBitmap(
                    activity,
                    R.drawable.ic_tick_black
                )
                activity.addSticker(bitmapDrawable)
                activity.root_add_signature.visibility = View.GONE
            }

            else -> {
                // Any caseId above 3, or negative, lands here.
                val dialog = target as ExportDialog
                dialog.dismiss()
            }
        }
    }
}
