/*
 * Serves as one click listener for several screens: the integer type given at construction picks
 * the action and the class the untyped target is cast to. Types 0 to 4 open the PDF display
 * settings, request pinning the OCR widget, close the main drawer, choose premium export quality,
 * or dismiss the storage dialog and request permissions. Any other type goes back from the photo
 * picker. A target that does not match its type throws ClassCastException when the view is
 * clicked.
 */
package app.listeners

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import app.dialogs.ExportAsDialog
import app.dialogs.StoragePermissionDialog
import androidx.core.app.ActivityCompat
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity
import document.scanner.scan.pdf.image.text.activities.EnableAppWidgetActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity
import app.analytics.AnalyticsLogger
import app.helpers.PermissionHelper
import team.clevel.documentscannerandroid.OpenOCRScreenWidget
import android.app.Activity

class ViewClickListener(d: Any, private val type: Int) : View.OnClickListener {

    /**
     * Held as Any, so every branch casts it and the pairing of type and target must be right at
     * construction.
     */
    private var target: Any

    init {
        target = d
    }


    override fun onClick(v: View) {
        when (type) {
            0-> {
                val context = target as DocumentPreferencesScreenActivity
                AnalyticsLogger.tag("SettingsScreen_Event").log("on PDF Display screen setting clicked")
                val intent = Intent(context, SettingDisplayPdfScreenActivity::class.java)
                context.startActivity(intent)
            }

            1-> {
                val context = target as EnableAppWidgetActivity
                // Widget pinning needs API 26; on older versions, or when the launcher cannot pin
                // widgets, the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val appWidgetManager = context.getSystemService(
                        AppWidgetManager::class.java
                    )
                    val myProvider = ComponentName(
                        context, OpenOCRScreenWidget::class.java
                    )
                    if (appWidgetManager!!.isRequestPinAppWidgetSupported) {
                        val pinnedWidgetCallbackIntent = Intent(
                            context, OpenOCRScreenWidget::class.java
                        )
                        pinnedWidgetCallbackIntent.putExtra("widget", true)
                        pinnedWidgetCallbackIntent.putExtra("show_relaunch", false)
                        // The callback broadcast reaches the widget provider with widget=true and
                        // show_relaunch=false; FLAG_UPDATE_CURRENT replaces the extras of an
                        // existing PendingIntent with request code 0, and FLAG_IMMUTABLE is
                        // required on Android 12 and later.
                        val successCallback = PendingIntent.getBroadcast(
                            context,
                            0,
                            pinnedWidgetCallbackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        appWidgetManager.requestPinAppWidget(myProvider, Bundle(), successCallback)
                    }
                }
            }

            2->{
                val context = target as MainActivity

                // The drawer is closed only when it is open, and a null drawer is skipped.
                if (context.drawerLayout?.isOpen==true) {
                    context.drawerLayout?.close()
                }
            }

            3->{
                val context = target as ExportAsDialog

                Log.e("ub_123312","---")
                val isUserPremium: Boolean = com.zipoapps.teldeza.d_2.b()

                if (isUserPremium) {
                    // Format 102 (PDF) sets PDF quality; any other format (101, images) sets image quality, both to
                    // 100.
                    if (ExportAsDialog.exportFormat == 102) {
                        context.qualitySettings.preferences().setPdfQuality(100)
                    } else {
                        context.qualitySettings.preferences().setImageQuality(100)
                    }

                    // The three standard buttons get the unselected background and the premium
                    // button the selected one, so premium shows as chosen.
                    context.qualityLow.setBackground(context.resources.getDrawable(R.drawable.green_rounded_transparent_bg))
                    context.qualityMedium.setBackground(context.resources.getDrawable(R.drawable.green_rounded_transparent_bg))
                    context.qualityHigh.setBackground(context.resources.getDrawable(R.drawable.green_rounded_transparent_bg))
                    context.qualityPremium.setBackground(context.resources.getDrawable(R.drawable.small_green_round_s))

                } else {
                    // A user without premium is handed to the dialog's listener; without a
                    // listener the click changes nothing.
                    if(context.listener!=null){
                        Log.e("ub_123312","3---")
                    }
                    context.listener?.onPremiumRequested()
                }
            }

            4->{
                val context = target as StoragePermissionDialog
                context.dismiss()
                // The dialog is dismissed first, and its stored context must be an Activity for
                // the permission request, whose result arrives under code 1235.
                ActivityCompat.requestPermissions(context.contxt as Activity, PermissionHelper.requiredPermissions(), 1235)

            }

            else->{
                // Every unmatched type lands here, and the finishing check keeps a closing picker
                // from getting another back press.
                val context = target as NaraePickerActivity
                if (!context.isFinishing) {
                    context.onBackPressed()
                }
            }
        }

    }
}
