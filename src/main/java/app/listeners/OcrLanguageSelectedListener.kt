/*
 * Handles OCR language picks from the spinner by highlighting the chosen row in the adapter and
 * saving the spinner's selected text under SELECTED_LANGUAGE in the activity's preferences.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import app.group.LanguageAdapter2
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity
import kotlin.jvm.internal.Ref

/**
 * The adapter is read through Ref.ObjectRef each time a pick arrives, so an adapter assigned to
 * element later is still used.
 */
class OcrLanguageSelectedListener(private val activity: SettingsScanScreenActivity,private val languageAdapter: Ref.ObjectRef<LanguageAdapter2>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        languageAdapter.element.selectedPosition=p2
        languageAdapter.element.notifyDataSetChanged()
        val getPrefs = activity.getPrefs()
        val getValue = getPrefs
        val get_ocr_of_spiner =activity.ocrSpinner.selectedItem.toString()
        val editor = getValue.prefs.edit()
        editor.putString("SELECTED_LANGUAGE", get_ocr_of_spiner)
        // apply writes in the background without blocking the UI thread.
        editor.apply()
    }

    /**
     * When nothing is selected, the saved language stays unchanged.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
