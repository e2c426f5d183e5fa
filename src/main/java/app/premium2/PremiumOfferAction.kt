/*
 * Wraps a call taking the activity and onComplete as a plain () -> Unit function.
 */
package app.premium2

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.teldeza.e_2

class PremiumOfferAction(
    val activity: AppCompatActivity,
    val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        e_2.a_2.a().l(activity, onComplete)
    }
}
