// Stand-in for the scanner library's ad helper (ads can't be had here): the banner gets no fill and stays hidden; the interstitial loads through the Mobile Ads stand-in, which ends in no-fill.
package scanner.common.ads

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import document.scanner.scan.pdf.image.text.R

class AdsManager(private val activity: Activity) {

    interface AdListener {
        fun onAdClosed()
    }

    private var adListener: AdListener? = null
    private var interstitial: InterstitialAd? = null

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    /** No banner is ever filled, so its container stays out of the layout. */
    fun loadBannerAd(container: LinearLayout, adUnitId: String) {
        container.visibility = View.GONE
    }

    fun loadInterstitialAd() {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitial = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitial = null
                }
            })
    }
}
