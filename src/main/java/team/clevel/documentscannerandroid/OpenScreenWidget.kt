package team.clevel.documentscannerandroid

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import document.scanner.scan.pdf.image.text.R

/**
 * A home-screen widget that opens one screen of the app. The screen is named by class name: the
 * widgets are pinned from EnableAppWidgetActivity before every screen they open is in the build.
 * The extras match the pin callback the widget screen sends ("widget", no relaunch offer); a mode,
 * when given, is one more extra the screen checks for.
 */
abstract class OpenScreenWidget(
    private val screen: String,
    private val label: Int,
    private val mode: String? = null
) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val intent = Intent().setClassName(context, screen)
            .putExtra("widget", true)
            .putExtra("show_relaunch", false)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (mode != null) intent.putExtra(mode, true)
        val open = PendingIntent.getActivity(
            context, label, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_open_screen)
            views.setTextViewText(R.id.widgetLabel, context.getString(label))
            views.setOnClickPendingIntent(R.id.widgetLabel, open)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
