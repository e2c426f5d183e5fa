/*
 * Builds a dialog from the dialogue_ocr_retake layout and sizes its window to 85% of the screen
 * width on each start. It wires the close icon and the retake button to listener objects built
 * from this fragment and a number. Unlike the other dialogs, it overrides show with its own
 * sequence of calls on the fragment manager. Any exception thrown during that sequence is
 * swallowed, so a failed show leaves no dialog and reports no error.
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import app.listeners.ButtonClickListener
import app.listeners.QrSearchClickListener
import document.scanner.scan.pdf.image.text.R

class OcrRetakeDialog : AppCompatDialogFragment() {

    lateinit var btnClose: ImageView
    lateinit var layoutRetake: Button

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
        val view = inflater.inflate(R.layout.dialogue_ocr_retake, container)
        btnClose = view.findViewById(R.id.btnClose)
        layoutRetake = view.findViewById(R.id.layoutRetake)
        return view
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // With a 720 px wide display this gives 612 px, and the height wraps the content.
        dialog?.window?.setLayout(((width * 0.85).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Listeners are attached before super runs, which is fine because onCreateView has already
     * bound both views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btnClose.setOnClickListener(QrSearchClickListener(this, 2))
        layoutRetake.setOnClickListener(ButtonClickListener(this, 5))
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Replaces the base show while keeping its signature; nothing is rethrown, so callers cannot
     * tell whether the dialog was added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = a_2(manager)
            fragmentTransaction.e(0, this, tag, 1)
            fragmentTransaction.i()
        } catch (ignored: Exception) {
        }
    }
}
