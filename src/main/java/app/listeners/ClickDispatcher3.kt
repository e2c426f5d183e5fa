/*
 * Routes a click to one of several actions chosen by the integer i, casting mainActivity1 to the
 * screen or dialog that case expects. Cases open scan settings, ask the launcher to pin the PDF
 * widget, close the main drawer, apply a default on the quality screen, or dismiss one of two
 * dialogs. Any other value shows the picker's bottom sheet. A mismatch between i and the object's
 * type throws ClassCastException at click time.
 */
package app.listeners

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.dialogs.ExportAsDialogue
import app.dialogs.TextToImageDialogue
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity
import document.scanner.scan.pdf.image.text.activities.EnableAppWidgetActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity
import team.clevel.documentscannerandroid.OpenPDFFileWidget

class ClickDispatcher3(val mainActivity1: Any?, val i : Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when(i){
            0 -> {
                val activity = mainActivity1 as DocumentPreferencesScreenActivity
                activity.startActivity(Intent(activity, SettingsScanScreenActivity::class.java))
            }
            1 -> {
                val activity = mainActivity1 as EnableAppWidgetActivity
                // Pinning needs API 26, so on older versions this click does nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    val appWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
                    val name = ComponentName(activity, OpenPDFFileWidget::class.java)
                    // If the launcher does not support pinning, the click has no effect.
                    if (appWidgetManager!!.isRequestPinAppWidgetSupported) {
                        val intent = Intent(activity, OpenPDFFileWidget::class.java)
                        intent.putExtra("widget", true)
                        intent.putExtra("show_relaunch", false)
                        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                        val broadcast = PendingIntent.getBroadcast(activity, 0, intent, 201326592)
                        // The launcher asks the user to confirm. The broadcast goes to the widget
                        // provider only after the widget is pinned.
                        appWidgetManager.requestPinAppWidget(name, Bundle(), broadcast)
                    }
                }
            }
            2 ->{
                val activity = mainActivity1 as MainActivity
                // A null drawerLayout compares as not true, so the close is skipped.
                if (activity.drawerLayout?.isOpen == true) {
                    activity.drawerLayout?.close()
                }
                val supportFragmentManager = activity.supportFragmentManager
                com.zipoapps.teldeza.e_2.C.a().o.f(supportFragmentManager, -1, null, null)
            }
            3->{
                ScanQualitySizeScreenActivity.onClick7Default(mainActivity1 as ScanQualitySizeScreenActivity)
            }
            4->{
                (mainActivity1 as ExportAsDialogue).dismiss()
            }
            5->{
                (mainActivity1 as TextToImageDialogue).dismiss()

            }
            else -> {
                (mainActivity1 as NaraePickerActivity).displayBottomSheet(it!!)

            }
        }
    }
}
