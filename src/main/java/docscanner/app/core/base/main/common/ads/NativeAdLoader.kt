package docscanner.app.core.base.main.common.ads

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/** Loads one native ad for an ad unit and hands it to the callback; a failed load calls nothing. */
object NativeAdLoader {
    @JvmStatic
    fun loadNativeAd(activity: Activity, adUnitId: String, onLoaded: (NativeAd) -> Unit) {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad -> if (activity.isDestroyed) ad.destroy() else onLoaded(ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {}
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
