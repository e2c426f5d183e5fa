/*
 * Dispatches toolbar clicks by integer type across four screens. These cover starting OCR from
 * EditImageActivity, going back in MainActivity, toggling the signature panel in SignatureActivity
 * and, for any other type, saving or handing off the drawn signature from SignatureDialog. Each
 * branch casts activity and runs inside apply, so unqualified names belong to that screen. The OCR
 * branch stores its decoded bitmap in EditImageActivity's static sourceBitmap and starts
 * OCRActivity only when that decode succeeded.
 */
package app.listeners

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import app.dialogs.SignatureDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.OCRActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import app.analytics.AnalyticsLogger
import java.io.File
import java.io.FileOutputStream

class ToolbarClickListener(val activity: Any, val type: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                (activity as EditImageActivity).apply {
                    AnalyticsLogger.forEvent("EditImage_Screen_Events").logEvent("ocr_is_clicked")
                    EditImageActivity.markSelected(ocrEnhance)
                    currentImage()
                    try {
                        // Decoding the full file can run out of memory. That error is caught and
                        // treated like a failed decode, which leaves sourceBitmap null and shows
                        // the low-memory toast.
                        EditImageActivity.sourceBitmap = BitmapFactory.decodeFile(imagePath)
                    } catch (out: OutOfMemoryError) {
                        EditImageActivity.sourceBitmap = null
                    }

                    if (EditImageActivity.sourceBitmap == null) {
                        Toast.makeText(
                            applicationContext, getString(R.string.your_device_memory_is_low), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val intent = Intent(this, OCRActivity::class.java)
                        intent.putExtra("OCR_Activity_New", currentImage().filePath)
                        startActivity(intent)
                    }
                }
            }
            1 -> {
                (activity as MainActivity).apply {
                    onBackPressed()
                }
            }
            2 -> {
                (activity as SignatureActivity).apply {
                    AnalyticsLogger.forEvent("SgntreActvty_Event").logEvent("Add mark icon clicked")
                    // 0 and 8 are View.VISIBLE and View.GONE, so each click shows or hides the
                    // add-signature panel.
                    if (root_add_signature.visibility == 0) {
                        root_add_signature.visibility = 8
                    } else {
                        root_add_signature.visibility = 0
                    }
                }
            }
            else -> {
                (activity as SignatureDialog).apply {
                    // With nothing drawn, the dialog stays open and only asks the user to draw
                    // something.
                    if (etSignaturePad.transparentSignatureBitmap != null) {

                        if ("Signature" == title) {
                            var imgPath1 = etSignaturePad.transparentSignatureBitmap

                            // getDir with mode 0 opens or creates the app-private "doc_scanner"
                            // directory, and each save replaces the same file.
                            var directory1 = ContextWrapper(
                                requireAttachedContext().applicationContext
                            ).getDir("doc_scanner", 0)
                            var myPath1 = File(directory1, "signature_man.jpg")

                            var fos1: FileOutputStream
                            fos1 = FileOutputStream(myPath1)
                            // PNG keeps the alpha channel, and the quality argument of 100 is
                            // ignored for this lossless format.
                            imgPath1.compress(Bitmap.CompressFormat.PNG, 100, fos1)
                            fos1.close()
                            Toast.makeText(
                                requireAttachedContext(), getString(R.string.signature_saved_), Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            var transparentSignatureBitmap = etSignaturePad.transparentSignatureBitmap
                            // Other titles hand the bitmap to the addSignatures receiver instead
                            // of saving it. If no receiver is set, the signature is dropped, but
                            // the dialog still closes.
                            addSignatures?.addSignature(transparentSignatureBitmap)
                        }
                        dismiss()
                    } else Toast.makeText(
                        requireAttachedContext(), getString(R.string.please_draw_some_thing_), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
