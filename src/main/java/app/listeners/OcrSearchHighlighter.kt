/*
 * On each query change, resetting resultText to its plain string drops the spans from earlier
 * highlights. A non-empty query then highlights s afresh.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity

// Highlights the search query inside the OCR result text while the query is not empty.
internal class OcrSearchHighlighter(
    private val activity: ProcessOcrActivity,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The emptiness test reads searchText rather than s. For an empty query the text is only
        // reset, which clears all highlighting.
        if (activity.searchText?.text.toString().isNotEmpty()) {
            if (activity.resultText != null) {
                activity.resultText!!.text = activity.resultText!!.text.toString()
            }
            DocumentHelper.highlight(
                activity,
                activity.resultText!!,
                s.toString()
            )
        } else {
            if (activity.resultText != null) {
                activity.resultText!!.text = activity.resultText!!.text.toString()
            }
        }
    }
}
