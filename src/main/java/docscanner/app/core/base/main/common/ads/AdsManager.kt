/*
 * Requests one interstitial for the ad unit in the fb_interstitial string through Google Mobile
 * Ads. The callback stores the outcome in fallbackInterstitial, and each new load replaces
 * whatever it held.
 */
package docscanner.app.core.base.main.common.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import document.scanner.scan.pdf.image.text.R

/** The splash's fallback interstitial, loaded when the first interstitial failed. */
class AdsManager(private val context: Context) {
    /**
     * Null until a load succeeds; only the load callback writes it.
     */
    var fallbackInterstitial: InterstitialAd? = null
        private set

    fun initFacebookInterstial() {
        InterstitialAd.load(context, context.getString(R.string.fb_interstitial), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    fallbackInterstitial = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure also drops an ad kept from an earlier load.
                    fallbackInterstitial = null
                }
            })
    }
}
