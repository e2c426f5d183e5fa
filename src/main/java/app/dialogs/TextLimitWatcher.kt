/*
 * Shows the fragment's text-limit toast once a watched field reaches 50 characters; it only warns
 * and leaves the text unchanged.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import document.scanner.scan.pdf.image.text.R

class TextLimitWatcher(private val fragment: TextToImageDialogue) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Fires when the text already has 50 or more characters and the edit adds more than it
        // removes. For example, typing at length 50 gives after 1 > count 0.
        if (charSequence.toString().length >= 50 && after > count) {
            Toast.makeText(
                fragment.context!!,
                fragment.getString(R.string.text_limit_completed),Toast.LENGTH_SHORT).show()
        }
    }
    override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // This checks only the length after the change, so typing the 50th character shows a toast
        // here, and typing at 50 shows one in both callbacks.
        if (charSequence.toString().length >= 50) {
            Toast.makeText(
                fragment.context!!,
                fragment.getString(R.string.text_limit_completed),Toast.LENGTH_SHORT).show()
        }
    }
    override fun afterTextChanged(editable: Editable?) {

    }

}
