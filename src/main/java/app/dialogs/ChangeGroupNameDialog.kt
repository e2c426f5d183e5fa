package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentManager
import com.google.android.material.search.n_2
import app.helpers.AppHelper
import app.listeners.ViewClickDispatcher2
import app.util3.DrawableClickListener
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.customViews.FolderNameEditText
import document.scanner.scan.pdf.image.text.database.GroupTable
import hf.d0_2
import hf.t0_2

class ChangeGroupNameDialog : AppCompatDialogFragment() {
    private lateinit var nameInput: FolderNameEditText
    private lateinit var closeButton: ImageView
    private lateinit var saveButton: Button
    private var groupTable: GroupTable? = null
    /**
     * Resolved on first access rather than at construction; concurrent first calls share a single
     * instance.
     */
    private val helper: AppHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        androidx.work.e_2.d(this).a(AppHelper::class, null, null)
    }
    /**
     * Every exception passed to this handler is dropped.
     */
    private val jobExceptionHandler = object : ne.a_2(d0_2.a_2), d0_2 {
        override fun n(context: ne.f_2, exception: Throwable) {

        }
    }

    private val job = t0_2.a()
    val coroutineScope = hf.g0_2.a(job)
    lateinit var attachedContext: Context


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The animation style goes on the created dialog's window so that it applies when the
        // dialog shows and closes.
        d.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialogue_change_group_name, container)
        nameInput = view.findViewById(R.id.tvFolderName)
        closeButton = view.findViewById(R.id.btnClose)
        saveButton = view.findViewById(R.id.saveGroupName)
        return view
    }

    override fun onDestroy() {
        job.a(null)
        super.onDestroy()
    }

    override fun onStart() {

        super.onStart()

        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Width is 85% of the display, e.g. 1080 px gives 918 px; height follows the content.
        dialog?.window?.setLayout((width * .85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The group to rename arrives under the "groupItem" key. With no arguments, groupTable
        // stays null.
        if (arguments != null) {
            val bundle = requireArguments()
            groupTable = bundle.getParcelable<GroupTable>("groupItem")!!
        }


        // dismiss() does not end this method, so the code below must cope with a null groupTable.
        if (groupTable == null) {
            Toast.makeText(context,getString(R.string.unable_to_update_name),Toast.LENGTH_SHORT).show()
            dismiss()
        }

        nameInput.setText(groupTable?.groupName)
        nameInput.requestFocus()

        // Focus is taken before select-all-on-focus is enabled, so selectAll() makes the first
        // selection explicitly. Typing then replaces the whole old name.
        nameInput.setSelectAllOnFocus(true)
        nameInput.selectAll()
        closeButton.setOnClickListener(ViewClickDispatcher2(this, 4))
        saveButton.setOnClickListener(n_2(this,4))
        // The passed block empties the field.
        nameInput.setOnTouchListener(DrawableClickListener(nameInput, block = { it.text.clear() }))
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // The clear icon shows only while there is text, so an empty field has no end
                // drawable.
                val textLength = nameInput?.text?.isEmpty() == true
                if (textLength) {
                    nameInput?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    nameInput?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getActivity()?.getDrawable(R.drawable.ic_cancle_gray),
                        null
                    )
                }
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Builds the add transaction here instead of calling super.show. Any exception is dropped,
        // so a failed show stays silent.
        try {
            val ft = BackStackRecord(manager)
            ft.doAddOp(DEFAULT_FLAGS, this, tag, 1)
            ft.i()
        } catch (e: Exception) {
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
