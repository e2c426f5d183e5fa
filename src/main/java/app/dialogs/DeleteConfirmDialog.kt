/*
 * Shows a delete confirmation built from the dialogue_delete layout. The dialog opens with the
 * DialogAnimation style, is 85 percent of the screen width and sits on a transparent window
 * background. onCreateView looks up the views into the lateinit fields, and onViewCreated then
 * attaches the click handlers, so the lookup must come first. The close icon gets an l0_2 handler
 * and the delete button a ClickHandler4 handler, each built with this fragment and a number.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment

import document.scanner.scan.pdf.image.text.helper.DataRepostroy as AppRepository
import app.listeners.ClickHandler4
import com.vungle.ads.l0_2
import document.scanner.scan.pdf.image.text.R

class DeleteConfirmDialog : AppCompatDialogFragment() {

    lateinit var btnClose: ImageView
    lateinit var deleteItem: Button

    lateinit var hostContext: Context

    /**
     * Resolved on first access through e_2.d(this).a with the AppRepository class; the result is
     * then cast, so any other type would throw ClassCastException.
     */
    val repository by lazy {
        androidx.work.e_2.d(this).a(AppRepository::class, null, null) as AppRepository
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations = R.style.DialogAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialogue_delete, container)


        btnClose = view.findViewById(R.id.btnClose)
        deleteItem = view.findViewById(R.id.deleteItem)

        return view
    }

    override fun onStart() {
        super.onStart()
        // The attached context is cast to Activity to read the display metrics, so a host that is
        // not an Activity throws ClassCastException here.
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)

        // For a display 1080 pixels wide, the dialog becomes 918 pixels wide and as tall as its
        // content needs.
        val width = dm.widthPixels
        dialog?.window?.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)


        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        btnClose.setOnClickListener(
            l0_2(this, 3)
        )

        deleteItem.setOnClickListener(
            ClickHandler4(this, 2)
        )

        super.onViewCreated(view, savedInstanceState)
    }


    companion object {

        const val DEFAULT_ID = 0
    }
}
