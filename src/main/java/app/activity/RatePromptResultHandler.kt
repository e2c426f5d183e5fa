/*
 * Handles a rating result. It first calls e_2.C.a().p.d.c(), then sets hasRated to true for any
 * result other than NONE, and shows the rate dialog for the stored activity.
 */
package app.activity

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.teldeza.e_2
import com.zipoapps.teldeza.ui.rate.h_2

internal class RatePromptResultHandler(
    private val helper: RelaunchHelper,
    private val activity: AppCompatActivity
) : (h_2.c_2) -> Unit {
    override fun invoke(result: h_2.c_2) {
        e_2.C.a().p.d.c()
        helper.hasRated = result != h_2.c_2.NONE
        helper.showRateDialog(activity)
    }
}
