/*
 * Loads a banner-style exit ad, shows it on the main thread and then reports its format to
 * analytics; it stops early when there is no ad or the ad has no view.
 */
package minenor

import android.app.Activity
import app.ads.AdProvider
import com.zipoapps.teldeza.TeldeZa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerExitCoroutine(private val mineNor: MineNor, private val activity: Activity) {
    suspend operator fun invoke() {
        val nativeAd = mineNor.loadBannerAd(activity)?.takeIf { it.view != null }
        if (nativeAd == null) {
            return
        }

        // Showing the ad touches views, so it runs on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            mineNor.showBanner(activity, nativeAd)
        }

        // Track ad format after ad is loaded
        val format = if (nativeAd.isNative) AdProvider.AdFormat.NATIVE else AdProvider.AdFormat.BANNER_MEDIUM_RECT
        TeldeZa.getInstance().analytics.trackAdFormat(format, "exit_ad")
    }
}
