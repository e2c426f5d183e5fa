/*
 * A dialog fragment with a text field capped at 50 characters, three colour cards, and close and
 * save icons. When hosted by SignatureActivity, it keeps that activity as its SignatureCallback
 * listener. onCreateView binds the views into public lateinit fields. onViewCreated reads the
 * required title argument and wires handlers that each take the fragment plus an integer code.
 * onStart sizes the window to a share of the screen width.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import app.listeners.ClickDispatcher3
import app.listeners.ClickHandler
import app.pdf.share.ClickHandler as ColorClickHandler
import handlers.ImportPdfClickListener
import callbacks.SignatureCallback

class TextToImageDialogue : AppCompatDialogFragment() {
    private lateinit var title: String
    /**
     * Held from onAttach, although onStart calls getContext() instead.
     */
    private var context: Context? = null
    var listener: SignatureCallback? = null
    /**
     * Caps etSignaturePad through the LengthFilter set in onViewCreated.
     */
    val limit = 50
    lateinit var closePad: ImageView
    lateinit var ivSaveImage: ImageView
    lateinit var etSignaturePad: EditText
    lateinit var tvTitle: TextView
    lateinit var cardBlue: View
    lateinit var selecterBlue: View
    lateinit var selectorBlack: View
    lateinit var cardRed: View
    lateinit var selectorRed: View
    lateinit var cardBlack: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // For any other host, listener stays null unless set from outside.
        if (context is SignatureActivity) listener = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialogue_text_to_image, container)
        // The lateinit view fields are public, and reading any before this method runs throws
        // UninitializedPropertyAccessException.
        etSignaturePad = view.findViewById(R.id.etSignaturePad)
        closePad = view.findViewById(R.id.closePad)
        ivSaveImage = view.findViewById(R.id.ivSaveImage)
        tvTitle = view.findViewById(R.id.titleText)

        cardBlue = view.findViewById(R.id.colorBlue)
        selecterBlue = view.findViewById(R.id.selecterBlue)

        selectorBlack = view.findViewById(R.id.selectorBlack)

        selectorRed = view.findViewById(R.id.selectorRed)
        cardRed = view.findViewById(R.id.colorRed)

        cardBlack = view.findViewById(R.id.colorBlack)
        return view
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        val display = (getContext() as (Activity)).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // The window width is 85% of the screen width, so a 1080 px screen gives 918 px, while the
        // height wraps the content.
        val screenHeight = (screenWidth * 0.85).toInt()
        dialog?.window?.setLayout(screenHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replaces the default dialog window background.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // arguments must be supplied before showing, because the !! throws otherwise, and a
        // missing title key yields an empty string.
        title = arguments!!.getString("title", "")

        closePad.setOnClickListener(ClickDispatcher3(this, 5))
        ivSaveImage.setOnClickListener(ImportPdfClickListener(this, 5))
        // The filter truncates input at limit characters before TextLimitWatcher sees each change.
        etSignaturePad.filters = arrayOf(InputFilter.LengthFilter(limit))
        etSignaturePad.addTextChangedListener(TextLimitWatcher(this))


        tvTitle.text = title


        cardBlue.setOnClickListener(ClickHandler(this,3))
        // Clicking blue in code runs its handler immediately, so the blue choice is applied before
        // the user touches any card.
        cardBlue.performClick()
        cardRed.setOnClickListener(com.google.android.material.search.i_2(this, 6))

        cardBlack.setOnClickListener(ColorClickHandler(this,7))

        super.onViewCreated(view, savedInstanceState)
    }



    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Container id zeroValue (0) adds the fragment without placing it in a view container.
            // Any exception from the transaction is caught and ignored, so show never throws.
            fragmentTransaction.add(zeroValue, this, tag)
            fragmentTransaction.commit()
        } catch (exception: Exception) {

        }
    }

    companion object {
        private val zeroValue = 0
    }
}
