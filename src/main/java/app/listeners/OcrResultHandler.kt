/*
 * Handles a recognition result. It closes the progress indicator, appends every line of every
 * block to the shared builder followed by a blank line, shows the text and logs success. Because
 * the builder is passed in, text from earlier calls stays in it unless the caller clears it.
 */
package app.listeners

import android.widget.Toast
import app.analytics.AnalyticsLogger
import app.util3.DocumentHelper
import com.google.firebase.ml.vision.text.FirebaseVisionText
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity

// Collects the recognized lines into the result view and reports when no text was found.
internal class OcrResultHandler(
    private val activity: ProcessOcrActivity,
    private val builder: StringBuilder,
) : Function1<FirebaseVisionText, Unit> {
    override fun invoke(visionText: FirebaseVisionText) {
        DocumentHelper.dismissProgress(activity)
        for (block in visionText.textBlocks) {
            for (line in block.lines) {
                val text = line.text
                builder.append(text).append("\n").append("\n")
            }
        }
        // This strips the literal "null" and "[]" everywhere, including inside recognized words.
        // When nothing remains, the page counter becomes 0/0, a toast is shown and
        // onRecognitionFailed runs.
        val text = builder.toString().replace("null", "").replace("[]", "")
        activity.resultText?.text = text
        try {
            ProcessOcrActivity.showResult(activity)
        } catch (e: java.lang.Exception) {
        }
        AnalyticsLogger.event("PrcssOcrActvty_Event").log("Text extracted successfully")
        if (text.isEmpty()) {
            activity.pageCountText?.text = "0/0"
            Toast.makeText(
                activity,
                activity.getString(R.string.failed_to_recognized_text_image),
                Toast.LENGTH_SHORT,
            ).show()
            activity.onRecognitionFailed()
        }
    }
}
