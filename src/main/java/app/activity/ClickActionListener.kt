/*
 * One click listener shared by several screens, where the integer code chooses the action and the
 * stored target is cast to the type that action expects. The code and the target must match,
 * because a mismatch throws ClassCastException only when the click happens. Any code above 4 is
 * treated as the signature dialog.
 */
package app.activity

import android.view.View
import com.zipoapps.teldeza.ui.relaunch.RelaunchPremiumActivity
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.QrResultActivity
import app.dialogs.DeleteFileDialog
import app.dialogs.SignatureDialog
import app.util3.DocumentHelper
import app.helpers.ActivityHelper
import app.analytics.AnalyticsLogger
import app.extensions.lifecycleScopeOf
import kotlinx.coroutines.launch

class ClickActionListener(t: Any, itemType: Int) : View.OnClickListener {
    private val target = t
    private val clickType = itemType

    override fun onClick(p0: View?) {
        when (clickType) {
            0 -> {
                val target = target as RelaunchPremiumActivity
                val config = target.k
                // When target.k is null the click does nothing. Otherwise source and k.a() are
                // passed on, and finishWithStartup then runs in the activity's lifecycle scope.
                if (config != null) {
                    target.teldeZa.j.m(target.source, config.a())
                    target.lifecycleScopeOf().launch {
                        finishWithStartup(target)
                    }
                }
            }

            1 -> {
                val target = target as CropSignatureModifyActivity
                // Taps that arrive after finish has already started are ignored.
                if (!target.isFinishing) {
                    target.finish()
                }
            }

            2 -> {
                val target = target as MainActivity
                ActivityHelper.refresh(target)
            }

            3 -> {
                val target = target as QrResultActivity
                AnalyticsLogger.getInstance(target.appContext)
                    .logEvent("Share QR Code  Text Button clicked")
                DocumentHelper.shareText(target, target.qrText)
            }

            4 -> {
                val target = target as DeleteFileDialog
                target.dismiss()
            }

            else -> {
                // Every code other than 0–4 lands here and clears the signature pad.
                val target = target as SignatureDialog
                target.etSignaturePad.clear()
            }
        }
    }
}
