package docscanner.app.core.base.main.common.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zipoapps.teldeza.d_2

/** Whether the user has an active purchase (ads removed), as the premium SDK reports it. */
class BillingViewModel : ViewModel() {
    val premiumLiveData = MutableLiveData(d_2.b())

    /** The splash has handed over to the main screen: the purchase state is read again. */
    fun onSplashFinished() {
        premiumLiveData.value = d_2.b()
    }
}
