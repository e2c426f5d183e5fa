/*
 * Runs the rating flow for one activity, records in helper.hasRated whether the outcome differs
 * from NONE, and then shows the rate dialog.
 */
package app.activity

import androidx.appcompat.app.AppCompatActivity
import app.extensions.requestCodeFor
import com.zipoapps.teldeza.e_2
import com.zipoapps.teldeza.ui.rate.h_2

internal class RatePromptLauncher(
    private val helper: RelaunchHelper,
    private val activity: AppCompatActivity
) : Function0<Unit> {
    override fun invoke() {
        e_2.C.a().o.g(activity, requestCodeFor(activity)) {
            helper.hasRated = it != h_2.c_2.NONE
            helper.showRateDialog(activity)
        }
    }
}
