/*
 * Confirms deleting a folder. It reuses the shared delete layout, sizing and animation, and
 * replaces deleteText with the once_deleted_folder string. onViewCreated reads the folder id from
 * the "groupId" argument, falling back to DEFAULT_ID. The close icon's RateAndDialogClickListener
 * and the delete button's OptionClickListener are each built with this fragment and the number 4.
 * onAttach stores the host context, which requireHostContext exposes, and a GroupActivity host
 * becomes the FilesItemsCallback listener.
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
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import app.callbacks.FilesItemsCallback
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as AppRepository
import app.ui.OptionClickListener
import app.ui.RateAndDialogClickListener
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity

class DeleteGroupDialog : AppCompatDialogFragment() {

    lateinit var btnClose: ImageView
    lateinit var deleteItem: Button
    lateinit var deleteText: TextView

    /**
     * Set in onAttach; it stays uninitialized until the fragment is attached.
     */
    lateinit var contxt: Context
    var groupId = DEFAULT_ID

    var listener: FilesItemsCallback? = null

    val repository by lazy {
        androidx.work.e_2.d(this).a(AppRepository::class, null, null) as AppRepository
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contxt = context
        // Any host other than GroupActivity leaves listener null. The cast throws if a
        // GroupActivity does not implement FilesItemsCallback.
        if (requireHostContext() is GroupActivity) {
            listener = requireHostContext() as FilesItemsCallback
        }
    }

    /**
     * Returns the context stored in onAttach. Because contxt is lateinit, a call before attachment
     * throws UninitializedPropertyAccessException.
     */
    fun requireHostContext(): Context {
        return contxt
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
        // Looked up only in this dialog, since it is the only delete dialog that rewrites the
        // message text.
        deleteText = view.findViewById(R.id.deleteText)

        return view
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)

        val width = dm.widthPixels
        dialog?.window?.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)


        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A bundle without the key yields 0; a fragment with no arguments makes requireArguments
        // throw IllegalStateException.
        groupId = requireArguments().getInt("groupId", DEFAULT_ID)

        btnClose.setOnClickListener(
            RateAndDialogClickListener(this, 4)
        )
        deleteItem.setOnClickListener(
            OptionClickListener(this, 4)
        )

        // Must follow the deleteText lookup in onCreateView. Otherwise the lateinit access would
        // throw.
        deleteText.text = getString(R.string.once_deleted_folder)

        super.onViewCreated(view, savedInstanceState)
    }


    companion object {

        const val DEFAULT_ID = 0
    }
}
