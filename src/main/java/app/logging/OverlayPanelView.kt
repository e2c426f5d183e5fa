/*
 * Builds a floating translucent panel, with a narrow column of close and save icons on the left
 * and a message text on the right. Each icon's click goes through a shared listener class with
 * kind 0, which calls back into onCloseClick or onSaveClick.
 */
package app.logging

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.ui.DisplayUnits
import document.scanner.scan.pdf.image.text.R

@SuppressLint("ViewConstructor")
class OverlayPanelView(
    context: Context,
    val onCloseClick: () -> Unit,
    val onSaveClick: () -> Unit,
) : LinearLayout(context) {
    val messageView: AppCompatTextView
    init {
        val messageView = AppCompatTextView(context)
        // -1 is the ARGB value for opaque white, which is readable on the dark background.
        messageView.setTextColor(-1)
        messageView.gravity = Gravity.LEFT
        this.messageView = messageView
        val dip = DisplayUnits.dpToPx(8, resources.displayMetrics)
        setPadding(dip, dip, dip, dip)
        orientation = HORIZONTAL
        // This is black with alpha 0xBA, about 73% opaque.
        setBackgroundColor(Color.argb(0xBA, 0, 0, 0))
        elevation = resources.getDimension(R.dimen.div_shadow_elevation)
        val l = LinearLayout(context)
        // Right padding keeps the icon column 8dp away from the message.
        l.setPadding(0, 0, dip, 0)
        l.setOrientation(LinearLayout.VERTICAL)

        val closeButton = ImageView(context)
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        closeButton.setOnClickListener(ScreenClickListener(this, 0))
        val saveButton = ImageView(context)
        saveButton.setImageResource(android.R.drawable.ic_menu_save)
        saveButton.setOnClickListener(FolderClickListener(this, 0))
        l.addView(
            closeButton,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        l.addView(
            saveButton,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        // The icon column is fixed at 32dp wide; the message takes its natural width beside it.
        val fixedWidth = DisplayUnits.dpToPx(32, resources.displayMetrics)
        addView(l, LayoutParams(fixedWidth, LayoutParams.WRAP_CONTENT))
        addView(
            messageView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
    }
}
