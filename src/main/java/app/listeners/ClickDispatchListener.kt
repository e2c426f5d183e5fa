/*
 * One click listener shared by several screens: kind picks the branch, and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException at click time. Kinds 0
 * to 3 serve the crop-signature, edit-image, main and QR screens, and any other value treats
 * target as a SignatureDialog.
 */
package app.listeners

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsLogger
import app.dialogs.SignatureDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.QrActivity
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity

class ClickDispatchListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Toggles between the detected crop points and the full image
                val activity = target as CropSignatureModifyActivity
                // isFullCrop records which crop mode is showing, and each branch flips it and
                // relabels ivRebaseSignature to match.
                if (activity.isFullCrop) {
                    activity.isFullCrop = false
                    // When cropPoints is null the branch returns early, after isFullCrop has
                    // already been set to false.
                    activity.cropPoints?.let { points ->
                        activity.iv_crop_signature.setCropPoints(points)
                        activity.ivRebaseSignature.text = activity.getString(R.string.fit)
                    } ?: return

                } else {
                    activity.isFullCrop = true
                    activity.iv_crop_signature.setFullImgCrop()
                    activity.ivRebaseSignature.text = activity.getString(R.string.min)
                }
            }

            1 -> {
                val activity = target as EditImageActivity
                // The analytics event is logged before control passes to the activity.
                AnalyticsLogger.tag("EditImage_Screen_Events").log("signature_is_clicked")
                activity.onSignatureClicked()
            }

            2 -> {
                val activity = target as MainActivity
                // Starts ReadPdfFilesActivity from the main screen with no extras.
                activity.startActivity(
                    Intent(activity, ReadPdfFilesActivity::class.java)
                )
            }

            3 -> {
                val activity = target as QrActivity
                // Delegates to QrActivity's companion-level handler, passing the activity.
                QrActivity.onViewClicked(activity)
            }

            else -> {
                // Selects the red pen color
                val dialog = target as SignatureDialog
                // Only the red marker is shown and the other two are hidden, so exactly one color
                // appears selected.
                dialog.colorRedSelector.visibility = View.VISIBLE
                dialog.colorBlackSelector.visibility = View.GONE
                dialog.colorBlueSelector.visibility = View.GONE
                dialog.etSignaturePad.setPenColor(dialog.getResources().getColor(R.color.color_red))
            }
        }
    }
}
