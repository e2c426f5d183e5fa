/*
 * Shows a signature pad in a dialog that is 85% of the screen width, has a transparent window
 * background, takes its title from the "title" argument and starts with a saved signature image
 * when one can be decoded. onCreateView looks up the views and onViewCreated wires them, so the
 * lateinit view fields can only be used from onViewCreated on. Clicks on the close, save, color
 * and clear controls go to listener objects that are each given this dialog and a number. The host
 * context is kept from onAttach, and listener is set only when that host is a SignatureActivity.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.github.gcacace.signaturepad.views.SignaturePad
import com.vungle.ads.k0_2
import com.vungle.ads.l0_2

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import callbacks.SignatureCallback
import app.helpers.ActivityHelper
import app.listeners.ClickHandler3
import app.listeners.ClickHandler4
import app.listeners.MultiClickListener2
import app.listeners.TaggedClickListener

import java.io.File

class SignatureDialog2 : AppCompatDialogFragment() {
    /**
     * Set in onAttach, which runs before the view callbacks; because it is lateinit, reading it
     * before attachment throws.
     */
    lateinit var appContext: Context
    /**
     * Stays null unless the attaching context is a SignatureActivity, so any code that uses it
     * must handle null.
     */
    var listener: SignatureCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.appContext = context
        if (appContext is SignatureActivity) {
            listener = appContext as SignatureCallback
        }
    }

    lateinit var closePad: ImageView
    lateinit var ivSaveImage: ImageView
    lateinit var titleText: TextView
    lateinit var colorBlue: View
    lateinit var colorRedSelector: View
    lateinit var colorBlackSelector: View
    lateinit var colorBlueSelector: View
    lateinit var etSignaturePad: SignaturePad
    lateinit var colorRed: View
    lateinit var colorBlack: View
    lateinit var clearPad: Button
    lateinit var title: String
    lateinit var dialogTitle: String

    /**
     * Sets the window's enter and exit animation from the DialogAnimation style before the dialog
     * is shown; the window may be null, hence the safe calls.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val windowParams = window?.attributes
        windowParams?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    /**
     * Every lateinit view field is assigned here, and onViewCreated depends on all of them being
     * set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs each time the view is created, including after the fragment is recreated.
        ActivityHelper.logEvent("signature_screen")
        val view: View = inflater.inflate(R.layout.dialogue_signature_new, container)
        closePad = view.findViewById(R.id.closePad)
        ivSaveImage = view.findViewById(R.id.ivSaveImage)
        titleText = view.findViewById(R.id.titleText)
        colorBlue = view.findViewById(R.id.colorBlue)
        colorRedSelector = view.findViewById(R.id.colorRedSelector)
        colorBlackSelector = view.findViewById(R.id.colorBlackSelector)
        colorBlueSelector = view.findViewById(R.id.colorBlueSelector)
        etSignaturePad = view.findViewById(R.id.etSignaturePad)
        colorRed = view.findViewById(R.id.colorRed)
        colorBlack = view.findViewById(R.id.colorBlack)
        clearPad = view.findViewById(R.id.clearPad)
        return view
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        val activity = getContext() as Activity
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val dialog = getDialog()
        if (dialog != null) {
            // On a display 1080 px wide the dialog becomes (1080 * 0.85).toInt() = 918 px wide,
            // and its height fits the content.
            dialog.window?.setLayout(((width * 0.85).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val dialog2 = getDialog()
        if (dialog2 != null) {
            // With a transparent window, only the layout's own background shows behind the
            // content.
            dialog2.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "title" value gives "", which matches neither string below and leaves the
        // title blank; requireArguments throws if the fragment has no arguments bundle.
        title = requireArguments().getString("title", "")
        // The title is shown as given unless it is one of these two strings.
        dialogTitle = title
        // For example, "Signature" becomes the localized R.string.signature text, while "My sign"
        // is shown unchanged.
        if (title == "Draw Your Signature") {
            dialogTitle = requireActivity().getString(R.string.draw_your_signature)
        } else if (title == "Signature") {
            dialogTitle = requireActivity().getString(R.string.signature)
        }
        // The view fields are public, so these listener objects, which are given this dialog, can
        // reach them.
        closePad.setOnClickListener(ClickHandler3(this, 6))
        ivSaveImage.setOnClickListener(MultiClickListener2(this, 2))
        titleText.text = dialogTitle
        colorBlue.setOnClickListener(k0_2(this, 4))
        colorRed.setOnClickListener(l0_2(this, 4))
        colorBlack.setOnClickListener(ClickHandler4(this, 3))
        clearPad.setOnClickListener(TaggedClickListener(this, 4))
        // Restore a previously saved signature, if one exists
        val cw = ContextWrapper(appContext.applicationContext)
        // getDir creates this app-private directory if it does not exist yet.
        val directory = cw.getDir("doc_scanner", Context.MODE_PRIVATE)
        val myPath = File(directory, "signature_man.jpg")
        val options = BitmapFactory.Options()
        // ARGB_8888 keeps full color and an alpha channel in the decoded bitmap.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // decodeFile returns null when the file is missing or cannot be decoded, and in that case
        // the pad stays empty.
        val bd = BitmapFactory.decodeFile(myPath.absolutePath, options)
        if (bd != null) {
            etSignaturePad.signatureBitmap = bd
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
