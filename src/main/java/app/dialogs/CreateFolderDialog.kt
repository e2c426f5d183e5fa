/*
 * Shows a dialog for naming a new folder. It sizes itself to the screen, opens the keyboard on the
 * name field, and hands clicks to listener objects built with this dialog. It proposes "New
 * Folder" plus today's date as the name, stored in a shared holder passed to a DualTaskRunnable on
 * a new thread. nextAvailableName makes a name unique against existing groups by adding or raising
 * a " (n)" suffix. appContext may be read only after onAttach, and arguments must be set before
 * the view is created.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as DatabaseProvider
import app.logging.FolderClickListener
import app.logging.ScreenClickListener
import app.tasks.DualTaskRunnable
import app.util3.AppUtils
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.GroupTable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get

class CreateFolderDialog : AppCompatDialogFragment() {
    /**
     * Set in onAttach; reading appContext before attach throws because this lateinit property is
     * still uninitialized.
     */
    private lateinit var contxt: Context
    var folderNameInput: EditText? = null
    var closeButton: ImageView? = null
    var addButton: Button? = null
    /**
     * Read from the "moveItem" argument at the end of onViewCreated and stays false until then.
     */
    var isMoveItem = false
    val appContext: Context
        get() = contxt

    /**
     * Hides the keyboard only while attached and once the input view exists; without the context
     * check, requireContext would throw after detach.
     */
    override fun dismiss() {
        val input = folderNameInput
        if (context != null && input != null) AppUtils.hideKeyboard(requireContext(), input)
        super.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contxt = context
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
        return inflater.inflate(R.layout.dialogue_create_new_folder, container)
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
        // Clears the default window background so only the inflated layout draws.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        folderNameInput = view.findViewById(R.id.etNewFolderName)
        closeButton = view.findViewById(R.id.btnClose)
        addButton = view.findViewById(R.id.addFolder)
        closeButton?.setOnClickListener(ScreenClickListener(this, 5))
        addButton?.setOnClickListener(FolderClickListener(this, 4))
        run {
            val appContext = appContext
            try {
                val imm =
                    appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Forces the soft keyboard open; any exception from the service lookup or the call
                // is swallowed so the dialog still appears.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } catch (ignore: Exception) {
            }
        }
        folderNameInput?.requestFocus()

        // The pattern uses the device's default locale, so the month abbreviation follows its
        // language.
        val sdf = SimpleDateFormat("dd MMM yyyy")
        val currentDateandTime = sdf.format(Calendar.getInstance().time)
        // ObjectRef is a mutable box, so the runnable on the other thread and this method share
        // one element holding the proposed name.
        val name = Ref.ObjectRef<String>()
        name.element = "New Folder $currentDateandTime"

        Thread(DualTaskRunnable(5, this, name)).start()

        dialog?.setCanceledOnTouchOutside(false)
        val bundle = arguments
        // arguments must be non-null here or !! throws; a missing key yields false.
        isMoveItem = bundle!!.getBoolean("moveItem", false)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Appends or increments a " (n)" suffix until no group uses the name
        fun nextAvailableName(baseName: String, groups: List<GroupTable>): String {
            // Example: if a group is named "scan", baseName "Scan" counts 1 because case is
            // ignored. It matches no suffix, so it becomes "Scan (1)", and the recursion below
            // checks again.
            var baseName = baseName
            var count = 0
            for (table in groups) {
                if (baseName.equals(table.groupName, ignoreCase = true)) {
                    count++
                }
            }
            if (count > 0) {
                try {
                    // Matches a trailing " (digits)"; the dot appended to the input pins the match
                    // to the very end. Example: if "Scan (1)" is also taken, "Scan (1)." matches "
                    // (1).", the stem is "Scan", the number is "1", and the result is "Scan (2)".
                    val pattern = Pattern.compile("( \\(\\d+\\))\\.$")
                    val matcher = pattern.matcher("$baseName.")
                    val stem: String
                    val number: String
                    if (matcher.find()) {
                        stem = baseName.substring(0, matcher.start(0))
                        number = matcher.group(0)
                            .substring(
                                matcher.group(0).indexOf("(") + 1,
                                matcher.group(0).lastIndexOf(")")
                            )
                        // BigInteger keeps long digit runs from overflowing when incremented.
                        baseName = stem + " (" + number.toBigInteger().inc().toString() + ")"
                    } else {
                        stem = baseName
                        number = "1"
                        baseName = "$stem ($number)"
                    }
                } catch (ex: Error) {
                }
                // Recursion stops only when no group name equals the candidate; with an empty list
                // the name comes back unchanged.
                baseName = nextAvailableName(baseName, groups)
            }
            return baseName
        }
    }

    /**
     * Resolved through Koin on first access; synchronized mode makes concurrent first reads create
     * a single instance.
     */
    val database: Lazy<DatabaseProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val appPreferences: Lazy<AppPreferences> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
}
