/*
 * Each click casts target to the type that kind selects, so a mismatched pair throws
 * ClassCastException before any action runs. The url branch rewrites qrText on the activity
 * itself, so the added prefix stays for later clicks. The signature branch passes the pad bitmap
 * to the listener if one is set, writes it to app-private storage, closes the dialog and notifies
 * ActivityHelper only when the host is MainActivity.
 */
package app.listeners

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.QrResultActivity
import app.dialogs.SignatureDialog2
import app.analytics.AnalyticsLogger
import app.helpers.ActivityHelper
import java.io.File
import java.io.FileOutputStream

// Click listener shared by three screens; `kind` selects the action:
//   0    → CropingModifiedActivity: go back unless the activity is finishing
//   1    → QrResultActivity: open the scanned url, adding "http://" when no scheme is given
//   else → SignatureDialog2: hand the drawn signature to the listener and save it to
//          doc_scanner/signature_man.jpg
internal class MultiClickListener2(private val target: Any, private val kind: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                val activity = target as CropingModifiedActivity
                if (!activity.isFinishing) {
                    activity.onBackPressed()
                }
            }
            1 -> {
                val activity = target as QrResultActivity
                AnalyticsLogger.event(activity.eventName).log("Open Url Button clicked")
                try {
                    if (!activity.qrText.startsWith("http://") && !activity.qrText.startsWith("https://")) {
                        activity.qrText = "http://" + activity.qrText
                    }
                    // If Uri parsing or startActivity throws, for example
                    // ActivityNotFoundException when no app handles the url, the catch below shows
                    // "Invalid url" and onUrlOpened is skipped.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.qrText)))
                    ActivityHelper.onUrlOpened()
                } catch (e: Exception) {
                    Toast.makeText(activity, "Invalid url", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val dialog = target as SignatureDialog2
                if (dialog.etSignaturePad.transparentSignatureBitmap != null) {
                    if (dialog.listener != null) {
                        val transparentSignatureBitmap: Bitmap = dialog.etSignaturePad.transparentSignatureBitmap
                        dialog.listener?.onSignatureCreated(transparentSignatureBitmap)
                    }
                    val signature: Bitmap = dialog.etSignaturePad.transparentSignatureBitmap
                    val cw = ContextWrapper(dialog.appContext.applicationContext)
                    // getDir creates the private directory on first use and returns it on later
                    // calls.
                    val directory = cw.getDir(
                        "doc_scanner",
                        Context.MODE_PRIVATE
                    )
                    val mypath = File(directory, "signature_man.jpg")
                    // Opening the stream truncates any existing signature_man.jpg, so each save
                    // replaces the previous signature.
                    val fos = FileOutputStream(mypath)
                    // Use the compress method on the BitMap object to write image to the OutputStream
                    signature.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.close()
                    Toast.makeText(
                        dialog.appContext,
                        dialog.getString(R.string.signature_saved_1),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.dismiss()
                    // Other hosts only see the dialog close, with no extra hook.
                    if (dialog.activity is MainActivity) {
                        val hostActivity = dialog.requireActivity() as AppCompatActivity
                        ActivityHelper.onSignatureSaved(hostActivity)
                    }
                } else {
                    // Reached when the pad gives no bitmap. Nothing is saved or sent to the
                    // listener, and the dialog stays open.
                    Toast.makeText(
                        dialog.appContext,
                        dialog.getString(R.string.please_draw_some_thing),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
