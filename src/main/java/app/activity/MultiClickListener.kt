/*
 * A second click listener dispatched by an integer code, with each code tied to one target type.
 * The actions are: closing the relaunch screen, rotating the crop image, saving an edited image,
 * hiding a view on the main screen and storing the weekday, sharing a QR result, or switching the
 * signature pen to black. Any code above 4 falls to the signature dialog, and a mismatched target
 * throws ClassCastException.
 */
package app.activity

import android.graphics.BitmapFactory
import android.view.View
import com.zipoapps.teldeza.ui.relaunch.RelaunchPremiumActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.QrResultActivity
import app.dialogs.SignatureDialog
import app.prefs.AppPreferences as PrefsManager
import app.util3.DocumentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class MultiClickListener(t: Any, itemType: Int) : View.OnClickListener {
    private val target = t
    private val clickType = itemType

    override fun onClick(p0: View?) {
        when (clickType) {
            0 -> {
                val target = target as RelaunchPremiumActivity
                target.finish()
            }

            1 -> {
                val target = target as CropSignatureModifyActivity
                // Each click adds 90 and the angle is never wrapped, so four clicks give 360.
                target.rotate_image.angle = target.rotate_image.angle + 90
            }

            2 -> {
                val target = target as EditImageActivity
                EditImageActivity.hideView(target.ivSaveImage)
                target.refreshView()
                try {
                    // Decoding a large file can run out of memory; in that case savedBitmap keeps
                    // whatever it held before.
                    EditImageActivity.savedBitmap = BitmapFactory.decodeFile(target.filePath)
                } catch (e: OutOfMemoryError) {
                    // keep the previous bitmap
                }
                // Saving happens only when an image is loaded: the wait dialog is shown first,
                // then saveImage runs on the IO dispatcher.
                if (target.currentImage != null) {
                    target.refreshView()
                    DocumentHelper.showWaitDialog(target)
                    target.launch(Dispatchers.IO) {
                        target.saveImage()
                    }
                }
            }

            3 -> {
                val target = target as MainActivity
                if (target.cons_scyn.visibility == View.VISIBLE) {
                    target.cons_scyn.visibility = View.GONE
                }
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday stores 4.
                val calendar = Calendar.getInstance()
                calendar.time = Date()

                val weekDay = calendar[Calendar.DAY_OF_WEEK]

                //store today's day of week
                PrefsManager.getInstance(target.applicationContext).putInt("current_date_sysn", weekDay)
            }

            4 -> {
                QrResultActivity.shareResult(target as QrResultActivity)
            }

            else -> {
                // Only the black selector stays visible, which matches the pen colour taken from
                // R.color.lightBlack.
                val target = target as SignatureDialog
                target.colorRedSelector.visibility = View.GONE
                target.colorBlackSelector.visibility = View.VISIBLE
                target.colorBlueSelector.visibility = View.GONE
                target.etSignaturePad.setPenColor(
                    target.resources.getColor(R.color.lightBlack))
            }
        }
    }
}
