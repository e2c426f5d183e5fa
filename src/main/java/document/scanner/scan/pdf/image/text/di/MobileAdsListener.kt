package document.scanner.scan.pdf.image.text.di

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Second completion listener of the ads initialisation: logs each adapter's state. */
object MobileAdsListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        for ((adapter, status) in initializationStatus.adapterStatusMap) {
            Log.d("MobileAds", "$adapter: $status")
        }
    }
}
