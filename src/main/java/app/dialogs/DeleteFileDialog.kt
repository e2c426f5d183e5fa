/*
 * Asks the user to confirm deleting one file, using the same layout, animation and 85 percent
 * width as the other delete dialogs. onViewCreated reads the target id from the "fileId" argument
 * into fileId. requireArguments throws if no bundle was set, and a bundle without that key leaves
 * the value at DEFAULT_ID. The close icon's ClickActionListener and the delete button's
 * ItemClickHandler are each built with this fragment. The fragment exposes fileId, databaseHelper
 * and filesItemsCallback.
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

import app.activity.ClickActionListener
import app.callbacks.FilesItemsCallback
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as AppRepository
import app.listeners.ClickHandler3 as ItemClickHandler
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.helper.DataRepostroy

class DeleteFileDialog : AppCompatDialogFragment() {

    lateinit var btnClose: ImageView
    lateinit var deleteItem: Button
    /**
     * 0 stands for no file given; onViewCreated overwrites it from the arguments before any click
     * handler is attached.
     */
    var fileId = DEFAULT_ID

    var listener: FilesItemsCallback? = null

    /** The names DeleteFilesRunnable reads the database and the host's callback by. */
    val databaseHelper: AppRepository get() = repository
    val filesItemsCallback: FilesItemsCallback? get() = listener

    /**
     * AppRepository is an import alias of DataRepostroy, so this property and dataRepository both
     * resolve the same class through e_2.d(this).a, each on first access.
     */
    val repository by lazy {
        androidx.work.e_2.d(this).a(AppRepository::class, null, null) as AppRepository
    }
    val dataRepository by lazy {
        androidx.work.e_2.d(this).a(DataRepostroy::class, null, null) as DataRepostroy
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a GroupActivity host becomes the FilesItemsCallback. With any other host, listener
        // stays null, so filesItemsCallback yields null. The cast throws if that activity does not
        // implement the interface.
        if (context is GroupActivity) {
            listener = context as FilesItemsCallback
        }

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
        // The context is cast to Activity for the metrics; a host that is not an Activity throws
        // ClassCastException.
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)

        val width = dm.widthPixels
        dialog?.window?.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)


        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        fileId = requireArguments().getInt("fileId", DEFAULT_ID)

        btnClose.setOnClickListener(
            ClickActionListener(this, 4)
        )
        // Attached after fileId is read, so a click always sees the id taken from the arguments.
        deleteItem.setOnClickListener(
            ItemClickHandler(this, 5)
        )

        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        const val DEFAULT_ID = 0
    }
}
