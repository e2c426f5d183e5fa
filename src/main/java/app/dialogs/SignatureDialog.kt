/*
 * Shows a drawing pad in a dialog where the user picks a blue, red or black pen, can clear the
 * canvas, and on save hands a transparent-background bitmap of the drawing to the host. onAttach
 * records the context and, only for SignatureActivity hosts, the callback. onCreateView binds the
 * views. onViewCreated reads the title argument and wires the controls, and when the title is
 * Signature it preloads a stored image into the pad.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.github.gcacace.signaturepad.views.SignaturePad

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.SignatureActivity

import callbacks.SignatureCallback

import java.io.File

import team.clevel.documentscanner.widget.CircularView

/**
 * A signature drawing dialog that allows users to sign or draw annotations.
 *
 * This dialog provides a [SignaturePad] with blue, red and black pen colors,
 * a close button, a save button, and a clear canvas option. When hosted by
 * [SignatureActivity], the host receives callbacks through the [SignatureCallback] interface.
 *
 * When the "title" argument is "Signature", a previously saved signature bitmap is
 * restored into the pad.
 *
 * @see SignatureActivity
 * @see SignatureCallback
 */
class SignatureDialog : AppCompatDialogFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var closePadButton: ImageView
    lateinit var saveImageButton: ImageView
    lateinit var titleText: TextView
    lateinit var blueColorView: CircularView
    lateinit var colorRedSelector: View
    lateinit var colorBlackSelector: View
    lateinit var colorBlueSelector: View
    lateinit var etSignaturePad: SignaturePad
    lateinit var redColorOption: View
    lateinit var blackColorOption: View
    lateinit var clearPadButton: Button
    /**
     * Filled from the "title" argument in onViewCreated. It is shown as the heading and compared
     * against Signature to decide whether to preload the stored image.
     */
    lateinit var title: String
    lateinit var attachedContext: Context

    /**
     * Receives the saved bitmap and is set only when the host is SignatureActivity. While it is
     * null, saving just closes the dialog and the drawing is dropped.
     */
    var addSignatures: SignatureCallback? = null

    fun requireAttachedContext() = attachedContext

    override fun onAttach(context: Context) {
        super.onAttach(context)

        attachedContext = context

        if (requireAttachedContext() is SignatureActivity) {
            addSignatures = requireAttachedContext() as SignatureCallback
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds every view that onViewCreated uses; the lateinit fields are unusable until this
        // runs.
        val view = inflater.inflate(R.layout.dialogue_signature_pen, container)

        closePadButton = view.findViewById(R.id.closePad)
        saveImageButton = view.findViewById(R.id.ivSaveImage)
        titleText = view.findViewById(R.id.titleText)
        blueColorView = view.findViewById(R.id.colorBlue)
        colorRedSelector = view.findViewById(R.id.colorRedSelector)
        colorBlackSelector = view.findViewById(R.id.colorBlackSelector)
        colorBlueSelector = view.findViewById(R.id.colorBlueSelector)
        etSignaturePad = view.findViewById(R.id.etSignaturePad)
        redColorOption = view.findViewById(R.id.colorRed)
        blackColorOption = view.findViewById(R.id.colorBlack)
        clearPadButton = view.findViewById(R.id.clearPad)
        return view
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Sizes the window to 85 % of the screen width, so 720 px gives 612 px, with wrapped
        // height. The next line puts it over a transparent background.
        dialog?.window?.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException if the dialog was shown without an
        // arguments bundle. A bundle lacking "title" yields an empty string, which also skips the
        // preload below.
        title = requireArguments().getString("title", "")
        closePadButton.setOnClickListener { dismiss() }
        saveImageButton.setOnClickListener { saveSignature() }
        titleText.text = this.title

        // Each color control marks only its own selector as selected and sets the pen color. No
        // selector is marked until the user taps one.
        blueColorView.setOnClickListener {
            colorBlueSelector.isSelected = true
            colorRedSelector.isSelected = false
            colorBlackSelector.isSelected = false
            etSignaturePad.setPenColor(Color.BLUE)
        }

        redColorOption.setOnClickListener {
            colorBlueSelector.isSelected = false
            colorRedSelector.isSelected = true
            colorBlackSelector.isSelected = false
            etSignaturePad.setPenColor(Color.RED)
        }

        blackColorOption.setOnClickListener {
            colorBlueSelector.isSelected = false
            colorRedSelector.isSelected = false
            colorBlackSelector.isSelected = true
            etSignaturePad.setPenColor(Color.BLACK)
        }

        clearPadButton.setOnClickListener {
            etSignaturePad.clear()
        }

        if ("Signature" == title) {
            // The file sits in the app-private directory doc_scanner, which getDir creates if it
            // is absent; mode 0 is Context.MODE_PRIVATE.
            val file = File(
                ContextWrapper(requireAttachedContext().applicationContext).getDir(
                    "doc_scanner",
                    0
                ), "signature_man.jpg"
            )

            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // decodeFile returns null when the file is missing or cannot be decoded, which leaves
            // the pad empty.
            val decodeFile = BitmapFactory.decodeFile(file.absolutePath, options)
            if (decodeFile != null) {
                etSignaturePad.setSignatureBitmap(decodeFile)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun saveSignature() {
        // Takes the drawing with a transparent background and passes it to the callback if one is
        // set. It then closes the dialog whether or not anyone received the bitmap.
        val signatureBitmap = etSignaturePad.transparentSignatureBitmap
        addSignatures?.onImageSaved(signatureBitmap)
        dismiss()
    }
}
