/*
 * Dialog fragment that renames a group. onViewCreated reads a GroupTable from the "groupItem"
 * argument, puts its current name in the field and wires the close and save buttons. An end-side
 * clear icon shows while the field holds text, and the touch listener's callback empties the
 * field. saveGroupName hands the name and the folder flag to SaveGroupNameCoroutine. Coroutines in
 * scope share one SupervisorJob that onDestroy cancels, and attachedContext exists only after
 * onAttach.
 */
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
import androidx.fragment.app.FragmentManager
import com.google.android.material.search.ActionClickListener as n_2
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as AppHelper
import app.listeners.ViewClickDispatcher2
import app.util3.DrawableClickListener
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.customViews.FolderNameEditText
import document.scanner.scan.pdf.image.text.database.GroupTable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler as d0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ChangeGroupNameDialog : AppCompatDialogFragment() {
    lateinit var tvFolderName: FolderNameEditText
    private lateinit var closeButton: ImageView
    private lateinit var saveButton: Button
    var group: GroupTable? = null
    /**
     * Built on first access and then reused; SYNCHRONIZED mode makes concurrent first reads from
     * several threads share one instance.
     */
    val lazyHelper: Lazy<AppHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        androidx.work.e_2.d(this).a(AppHelper::class, null, null) as AppHelper
    }
    val exceptionHandler: d0_2 = object : AbstractCoroutineContextElement(d0_2), d0_2 {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

        }
    }

    /**
     * A SupervisorJob backs scope, so a failing child does not cancel its siblings, and onDestroy
     * cancels them all at once.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(job)
    val uiScope: CoroutineScope get() = scope
    /**
     * Reading this before onAttach has run throws, because attachedContext is a lateinit property
     * that is only set there.
     */
    val appContext: Context get() = attachedContext
    lateinit var attachedContext: Context


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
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
        val view = inflater.inflate(R.layout.dialogue_change_group_name, container)
        tvFolderName = view.findViewById(R.id.tvFolderName)
        closeButton = view.findViewById(R.id.btnClose)
        saveButton = view.findViewById(R.id.saveGroupName)
        return view
    }

    override fun onDestroy() {
        // Cancels the shared job before the fragment is torn down, which stops every coroutine
        // still running in scope or uiScope.
        job.cancel(null)
        super.onDestroy()
    }

    override fun onStart() {

        super.onStart()

        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // The dialog takes 85% of the screen width and only the height its content needs; on a
        // 1080-pixel-wide screen that is (1080 * 0.85).toInt() = 918 pixels.
        dialog?.window?.setLayout((width * .85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The group comes only from the "groupItem" serializable argument; with no arguments,
        // group keeps whatever value it already held.
        if (arguments != null) {
            val bundle = requireArguments()
            group = bundle.getSerializable("groupItem") as GroupTable?
        }


        // With no group to rename, a toast says the name cannot be updated and the dialog is
        // dismissed.
        if (group == null) {
            Toast.makeText(context,getString(R.string.unable_to_update_name),Toast.LENGTH_SHORT).show()
            dismiss()
        }

        tvFolderName.setText(group?.groupName)
        tvFolderName.requestFocus()

        // Focus plus select-all means the first keystroke replaces the whole old name.
        tvFolderName.setSelectAllOnFocus(true)
        tvFolderName.selectAll()
        closeButton.setOnClickListener(ViewClickDispatcher2(this, 4))
        saveButton.setOnClickListener(n_2(this,4))
        tvFolderName.setOnTouchListener(DrawableClickListener(tvFolderName, onClicked = { it.text.clear() }))
        tvFolderName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // The gray cancel icon is shown at the end of the field while it has text and
                // removed when it is empty, so the clear action is only offered when there is
                // something to clear.
                val textLength = tvFolderName?.text?.isEmpty() == true
                if (textLength) {
                    tvFolderName?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    tvFolderName?.setCompoundDrawablesWithIntrinsicBounds(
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
        try {
            // Adds this fragment under the given tag and commits. Any exception from the
            // transaction is caught and dropped, so the call then returns without showing the
            // dialog.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
        }
    }

    /** Saves the new name (trimmed, numbered when taken) and refreshes the host. */
    suspend fun saveGroupName(name: String, isFolder: Boolean) {
        // The folder flag is wrapped in a Ref.BooleanRef, so SaveGroupNameCoroutine receives a
        // mutable holder rather than a plain value.
        val isFolderRef = Ref.BooleanRef()
        isFolderRef.element = isFolder
        SaveGroupNameCoroutine(this, name, isFolderRef).run()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
