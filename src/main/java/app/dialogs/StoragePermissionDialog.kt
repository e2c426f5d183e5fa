/*
 * Dialog fragment that shows the storage-permission layout with a close button and a grant button.
 * onCreateView finds both views. onViewCreated then gives each one a listener built from this
 * fragment and the value 4. onStart sizes the window to 85% of the screen width on a transparent
 * background.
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
import document.scanner.scan.pdf.image.text.R
import app.listeners.MenuActionClickListener
import app.listeners.ViewClickListener

class StoragePermissionDialog: AppCompatDialogFragment() {
    private lateinit var closeButton: ImageView
    private lateinit var grantButton: Button
    /**
     * Set in onAttach; reading it earlier throws, because the property is lateinit.
     */
    lateinit var contxt: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contxt = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialogue_storage_permission, container)
        closeButton = view.findViewById(R.id.btnClose)
        grantButton = view.findViewById(R.id.grantPermission)
        return view
    }
    override fun onStart() {
        super.onStart()

        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // On a 1080-pixel-wide display the width is (1080 * 0.85).toInt() = 918 pixels, and the
        // height wraps the content.
        dialog?.window?.setLayout((width * .85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners are attached only after onCreateView, whose lookups initialise closeButton
        // and grantButton.
        closeButton.setOnClickListener(MenuActionClickListener(4,this))
        grantButton.setOnClickListener(ViewClickListener(this,4))
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
