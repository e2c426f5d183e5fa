/*
 * Handles two unrelated clicks, chosen by kind. onClick casts target to the type that kind needs
 * (TextToImageDialogue for 5, Activity for 2), so a mismatched pair throws ClassCastException.
 * Kind 5 renders the typed text through saveTextSignature, kind 2 asks AppWidgetManager to pin the
 * widget, and any other kind returns with no effect.
 */
package handlers

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.dialogs.TextToImageDialogue
import document.scanner.scan.pdf.image.text.R
import team.clevel.documentscannerandroid.ImportPdfWidget

/**
 * The widget screen's "import PDF" row (kind 2): asks the launcher to pin the import-PDF widget,
 * as the rows of the other three widgets do. Kind 5: the text-signature dialog's save, the typed
 * text drawn in its colour onto a transparent bitmap for the signing screen.
 */
class ImportPdfClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 5) {
            saveTextSignature(target as TextToImageDialogue)
            return
        }
        if (kind != 2) return
        val activity = target as Activity
        // Pin requests need API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = activity.getSystemService(AppWidgetManager::class.java)
            // Below API 26 nothing happens, and a launcher that can't pin widgets gets a toast
            // instead.
            if (manager.isRequestPinAppWidgetSupported) {
                val callback = Intent(activity, ImportPdfWidget::class.java)
                    .putExtra("widget", true)
                    .putExtra("show_relaunch", false)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras, and the broadcast reaches ImportPdfWidget once the widget is placed.
                val successCallback = PendingIntent.getBroadcast(
                    activity, 0, callback, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                manager.requestPinAppWidget(ComponentName(activity, ImportPdfWidget::class.java), Bundle(), successCallback)
            } else {
                Toast.makeText(activity, activity.getString(R.string.widget_not_supported), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun saveTextSignature(dialog: TextToImageDialogue) {
        val text = dialog.etSignaturePad.text.toString().trim()
        // Blank text shows a toast and leaves the dialog open.
        if (text.isEmpty()) {
            Toast.makeText(dialog.requireContext(), dialog.getString(R.string.sign_enter_text), Toast.LENGTH_SHORT).show()
            return
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = dialog.etSignaturePad.currentTextColor
        paint.textSize = dialog.etSignaturePad.textSize
        // The size adds 4 px of padding on each side and is at least 1 px, since createBitmap
        // rejects zero sizes; for example, text measured at 120.6 px wide gives 120 + 8 = 128.
        val width = maxOf(1, paint.measureText(text).toInt() + 8)
        val height = maxOf(1, (paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt() + 8)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The baseline sits at 4 - ascent, and ascent is negative, so an ascent of -30 puts the
        // glyph tops 4 px below the top edge.
        Canvas(bitmap).drawText(text, 4f, 4f - paint.fontMetrics.ascent, paint)
        // With no listener the bitmap is dropped, but the dialog still closes.
        dialog.listener?.onImageSaved(bitmap)
        dialog.dismiss()
    }
}
