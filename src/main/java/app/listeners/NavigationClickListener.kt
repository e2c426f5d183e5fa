/*
 * Handles one click in one of three places, picked by kind. Kind 0 closes the camera screen. Kind
 * 1 shows the OCR retake dialog. Any other kind opens the scan quality and size screen from
 * settings.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity
import app.dialogs.OcrRetakeDialog
import app.analytics.AnalyticsLogger

class NavigationClickListener : View.OnClickListener {

    private val host : PermissionActivity
    private val kind : Int
    constructor(host : PermissionActivity, kind: Int) {
        this.host = host
        this.kind = kind
    }

    override fun onClick(view: View?) {
        // Each branch casts the host to the activity its kind expects, so the host and kind must
        // be paired correctly.
        when (kind) {
            0 -> {
                val activity = host as CameViewActivity
                // This skips calling finish again when the activity is already closing.
                if (!activity.isFinishing()) {
                    activity.finish()
                }
            }

            1-> {
                val activity = host as ProcessOcrActivity
                AnalyticsLogger.tag("PrcssOcrActvty_Event").log("On Retake clicked")
                // Any dialog already under the OcrRetakeDialogue tag is removed in its own
                // transaction before the new one is shown under the same tag.
                val frag = activity.supportFragmentManager.beginTransaction()
                val prev = activity.supportFragmentManager.findFragmentByTag("OcrRetakeDialogue")
                if (prev != null) frag.remove(prev)
                frag.commit()
                val newFragment: DialogFragment

                // The dialog gets an empty argument bundle.
                val args = Bundle()
                newFragment = OcrRetakeDialog()
                newFragment.setArguments(args)
                newFragment.show(activity.supportFragmentManager, "OcrRetakeDialogue")
            }
            else -> {
                // Only the click is logged here. The screen that opens handles the quality and
                // size settings.
                val activity = host as SettingsScanScreenActivity
                AnalyticsLogger.tag("StngsScnScren_Event")
                    .log("Scan Quality FileSize is clicked")
                val intent: Intent = Intent(activity, ScanQualitySizeScreenActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
