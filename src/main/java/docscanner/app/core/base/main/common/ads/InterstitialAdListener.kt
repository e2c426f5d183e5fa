package docscanner.app.core.base.main.common.ads

import com.google.android.gms.ads.interstitial.InterstitialAd

/** Told how an interstitial load ended. */
interface InterstitialAdListener {
    fun onAdFailed(errorCode: Int)
    fun onAdLoaded(ids: InterstitialAd)
}
