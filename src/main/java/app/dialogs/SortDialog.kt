/*
 * Lets the user pick one of four sort orders with radio buttons, saves the choice under
 * "SORTING_VAL" in AppPreferences and applies it to the host screen. onViewCreated first checks
 * the button that matches the stored value, then attaches one listener per button, and each
 * listener calls saveSorting with its own order key. saveSorting acts only when a button becomes
 * checked and the dialog is attached to a MainActivity: it stores the key, calls applySortOrder
 * and dismisses. The dialog is 85% of the screen width with a transparent window background.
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
import android.widget.ImageView
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.work.e_2

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import app.listeners.MenuActionListener
import app.prefs.AppPreferences

class SortDialog : AppCompatDialogFragment() {
    /**
     * Set in onAttach; saveSorting checks whether it is a MainActivity before doing anything.
     */
    private lateinit var contxt: Context
    // Preferences are resolved lazily from the dependency container
    private val prefsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e_2.d(this).a(AppPreferences::class, null, null) as AppPreferences
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contxt = context
    }


    private lateinit var sortDateAscending: RadioButton
    private lateinit var sortDateDescending: RadioButton
    private lateinit var sortNameAscending: RadioButton
    private lateinit var sortNameDescending: RadioButton
    private lateinit var btnClose: ImageView

    /**
     * Sets the window's enter and exit animation from the DialogAnimation style; the safe calls
     * cover a null window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val windowParams = window?.attributes
        windowParams?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialogue_sort_by, container)
        sortDateAscending = view.findViewById(R.id.sortDateAscending)
        sortDateDescending = view.findViewById(R.id.sortDateDescending)
        sortNameAscending = view.findViewById(R.id.sortNameAscending)
        sortNameDescending = view.findViewById(R.id.sortNameDescending)
        btnClose = view.findViewById(R.id.btnClose)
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
            // For example, a display 720 px wide gives (720 * 0.85).toInt() = 612 px, and the
            // height wraps the content.
            dialog.window?.setLayout(((width * 0.85).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val dialog2 = getDialog()
        if (dialog2 != null) {
            dialog2.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
    /**
     * Receives one of the four keys SORT_DATE_ASC, SORT_DATE_DESC, SORT_NAME_ASC or
     * SORT_NAME_DESC. A call with isChecked false, such as when a button is unchecked, does
     * nothing.
     */
    fun saveSorting(order: String, isChecked: Boolean) {
        if (isChecked) {
            val appContext: Context = contxt
            // When the host is not a MainActivity, nothing is saved and the dialog stays open.
            if (appContext is MainActivity) {
                val editor = prefsLazy.value.preferences.edit()
                editor.putString("SORTING_VAL", order)
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply()
                // The host re-sorts before the dialog is dismissed, using the same key that was
                // just stored.
                appContext.applySortOrder(order)
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty or unknown stored value leaves every button unchecked. The buttons are checked
        // here before any listener is attached below, so restoring the saved choice does not call
        // saveSorting, which would dismiss the dialog right away.
        when (prefsLazy.value.preferences.getString("SORTING_VAL", "")) {
            "SORT_NAME_DESC" -> sortNameDescending.isChecked = true
            "SORT_DATE_ASC" -> sortDateAscending.isChecked = true
            "SORT_NAME_ASC" -> sortNameAscending.isChecked = true
            "SORT_DATE_DESC" -> sortDateDescending.isChecked = true
        }
        btnClose.setOnClickListener(MenuActionListener(this, 4))
        // Each button gets its own listener object, which passes a fixed order key to saveSorting.
        sortDateAscending.setOnCheckedChangeListener(SortDateAscListener(this))
        sortDateDescending.setOnCheckedChangeListener(SortDateDescListener(this))
        sortNameAscending.setOnCheckedChangeListener(SortNameAscListener(this))
        sortNameDescending.setOnCheckedChangeListener(SortNameDescListener(this))
        super.onViewCreated(view, savedInstanceState)
    }
}
