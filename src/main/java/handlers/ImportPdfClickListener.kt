package handlers

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import team.clevel.documentscannerandroid.ImportPdfWidget

/**
 * The widget screen's "import PDF" row (kind 2): asks the launcher to pin the import-PDF widget,
 * as the rows of the other three widgets do.
 */
class ImportPdfClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 2) return
        val activity = target as Activity
        // Pin requests need API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = activity.getSystemService(AppWidgetManager::class.java)
            if (manager.isRequestPinAppWidgetSupported) {
                val callback = Intent(activity, ImportPdfWidget::class.java)
                    .putExtra("widget", true)
                    .putExtra("show_relaunch", false)
                val successCallback = PendingIntent.getBroadcast(
                    activity, 0, callback, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                manager.requestPinAppWidget(ComponentName(activity, ImportPdfWidget::class.java), Bundle(), successCallback)
            } else {
                Toast.makeText(activity, activity.getString(R.string.widget_not_supported), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
