/*
 * Shows a confirmation dialog for deleting one group, identified by the "groupItem" argument. The
 * views are bound in onCreateView and get their click listeners in onViewCreated. The deletion
 * itself runs in DeleteItemCoroutine, which reads groupId, database, repository and
 * exceptionHandler from this dialog. The scope runs on the main dispatcher under a SupervisorJob,
 * and dismiss cancels that job, ending any coroutine still running in the scope.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as DatabaseProvider
import app.listeners.ActionClickListener2
import app.ui.LowQualityClickListener
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.helper.DataRepostroy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.get

class DeleteDialog : AppCompatDialogFragment() {
    /**
     * Stays 0 until onViewCreated reads the argument; a missing key also gives 0.
     */
    var groupId: Int = 0
    val database: Lazy<DatabaseProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * DatabaseProvider is an import alias of DataRepostroy, so both lazies ask Koin for the same
     * type, each on first access.
     */
    val repository: Lazy<DataRepostroy> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val job: CompletableJob = SupervisorJob()
    /**
     * Under a SupervisorJob, one failed child does not cancel its siblings or the scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Failures of the delete work are ignored
            }
        }
    lateinit var btnClose: ImageView
    lateinit var deleteItem: Button
    override fun dismiss() {
        // Cancels before dismissing so coroutines in scope stop when the dialog closes; a
        // cancelled job cannot restart, so anything launched in scope afterwards is cancelled at
        // once.
        job.cancel()
        super.dismiss()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val wlmp = dialog.window?.attributes
        wlmp?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialogue_delete, container)
        // Bound here, before onViewCreated, because the lateinit fields are used there.
        btnClose = rootView.findViewById(R.id.btnClose)
        deleteItem = rootView.findViewById(R.id.deleteItem)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val window = dialog?.window
        if (window != null) {
            window.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT) // 85% of screen width
        }
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the dialog was shown without arguments.
        groupId = requireArguments().getInt("groupItem", 0)
        btnClose.setOnClickListener(ActionClickListener2(this, 2))
        deleteItem.setOnClickListener(LowQualityClickListener(this, 5))
        super.onViewCreated(view, savedInstanceState)
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
