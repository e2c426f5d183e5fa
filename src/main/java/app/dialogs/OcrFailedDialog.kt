/*
 * Builds a dialog from the dialogue_ocr_failed layout with a close icon and one button. On each
 * start it sizes the window to 85% of the screen width. Each view gets a click listener built from
 * this fragment and a number. The views are found in onCreateView and only wired in onViewCreated,
 * which the lifecycle runs after it.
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
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import app.logging.ToolbarClickListener
import app.listeners.OcrActionClickListener
import document.scanner.scan.pdf.image.text.R

class OcrFailedDialog : AppCompatDialogFragment() {

    lateinit var btnClose: ImageView
    lateinit var changeLanguage: Button

    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contxt: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contxt = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialogue_ocr_failed, container)
        btnClose = view.findViewById(R.id.btnClose)
        changeLanguage = view.findViewById(R.id.changeLanguage)
        return view
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        dialog?.window?.setLayout(((width * 0.85).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting listeners before calling super works because the views were already found in
        // onCreateView.
        btnClose.setOnClickListener(OcrActionClickListener(this, 2))
        changeLanguage.setOnClickListener(ToolbarClickListener(this, 3))
        super.onViewCreated(view, savedInstanceState)
    }
}
