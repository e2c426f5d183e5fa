/*
 * Handles a click according to the action code given at construction, and casts the untyped target
 * to the class that code expects. Codes 0 and 2 hand off to the activity, 3 selects the high
 * quality option in the export dialog, 4 dismisses the storage permission dialog, and 1 asks the
 * launcher to pin the camera widget. Any other code logs an analytics event and goes back in the
 * photo picker. If the code and target do not match, the click throws a cast exception.
 */
package app.listeners

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsLogger
import app.dialogs.ExportAsDialog
import app.dialogs.StoragePermissionDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity
import document.scanner.scan.pdf.image.text.activities.EnableAppWidgetActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity
import team.clevel.documentscannerandroid.OpenCamraWidget

class MenuActionClickListener(
    private val action: Int,
    private val target: Any
) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(action){
            0 -> (target as DocumentPreferencesScreenActivity).apply {
                DocumentPreferencesScreenActivity.handleActionClick(this)
            }
            2 -> (target as MainActivity).apply {
                onActionClick()
            }
            3 -> (target as ExportAsDialog).apply {
                // For format 101 the quality of 75 goes into the primary setting; for every other
                // format it goes into the secondary one.
                if (ExportAsDialog.exportFormat == 101) {
                    qualitySettings.settings().setPrimaryQuality(75)
                } else {
                    qualitySettings.settings().setSecondaryQuality(75)
                }
                // High gets the filled background, low and medium get the outline style, and
                // premium gets its own drawable.
                qualityLow.background = resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                qualityMedium.background = resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                qualityHigh.background = resources.getDrawable(R.drawable.small_green_round_s)
                qualityPremium.background = resources.getDrawable(R.drawable.small_green_round_premium)
            }
            4 -> (target as StoragePermissionDialog).apply {
                dismiss()
            }
            1 -> (target as EnableAppWidgetActivity).apply {
                // Pinning needs API 26; on older versions this click does nothing and shows no
                // message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val manager: AppWidgetManager =
                        this.getSystemService(AppWidgetManager::class.java)
                    val myProvider = ComponentName(
                        this,
                        OpenCamraWidget::class.java
                    )
                    if (manager.isRequestPinAppWidgetSupported) {
                        val pinnedWidgetCallbackIntent = Intent(
                            this,
                            OpenCamraWidget::class.java
                        )
                        // These extras travel with the broadcast that is sent back after a
                        // successful pin.
                        pinnedWidgetCallbackIntent.putExtra(
                            "widget",
                            true
                        )
                        pinnedWidgetCallbackIntent.putExtra("show_relaunch", false)
                        // Recent Android versions require FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT
                        // replaces the extras of an existing pending intent with request code 0.
                        val successCallback = PendingIntent.getBroadcast(
                            this,
                            0,
                            pinnedWidgetCallbackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        manager.requestPinAppWidget(
                            myProvider,
                            Bundle(), successCallback
                        )
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.widget_not_supported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> (target as NaraePickerActivity).apply {
                AnalyticsLogger.forCategory("photo_picker").logEvent("all_photo_back_btn_click")
                // The finishing check keeps a back press from running while the activity is
                // already closing.
                if (!isFinishing) {
                    onBackPressed()
                }
            }
        }
    }
}
