/*
 * Builds a dialog from the dialogue_move_to layout and sizes its window to 85% of the screen width
 * on every start. It hands each of its three clickable views to a listener object built from this
 * fragment and a number. The view fields are bound in onCreateView and read in onViewCreated,
 * which the fragment lifecycle always runs afterwards. A runnable built the same way is started on
 * a new thread each time the view is created.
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
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.compat.DispatchRunnable
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as DataService
import app.logging.ScreenClickListener
import app.listeners.ViewClickDispatcher2
import com.google.android.material.search.ActionClickListener as n_2
import document.scanner.scan.pdf.image.text.R
import org.koin.android.ext.android.inject

class MoveToFolderDialog : AppCompatDialogFragment() {

    /**
     * Lateinit view fields are assigned in onCreateView; reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnClose: ImageView
    lateinit var createNewFolder: LinearLayout
    lateinit var moveToButton: Button
    lateinit var foldersList: RadioGroup

    lateinit var hostContext: Context

    /**
     * Koin resolves the data service lazily, on first access rather than when the fragment is
     * constructed.
     */
    val databaseProvider : DataService by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets the window's enter and exit animation before the dialog is first shown.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialogue_move_to, container)
        btnClose = view.findViewById(R.id.btnClose)
        createNewFolder = view.findViewById(R.id.createNewFolder)
        moveToButton = view.findViewById(R.id.moveToButton)
        foldersList = view.findViewById(R.id.foldersList)
        return view
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // For example, a 1080 px wide display gives a 918 px wide window, and the height follows
        // the content.
        dialog?.window?.setLayout(((width * 0.85).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnClose.setOnClickListener(ViewClickDispatcher2(this, 5))
        createNewFolder.setOnClickListener(n_2(this, 5))
        moveToButton.setOnClickListener(ScreenClickListener(this, 6))
        // The runnable runs on a new thread rather than the main one, once for each time the view
        // is created.
        Thread(DispatchRunnable(this, 5)).start()
    }
}
