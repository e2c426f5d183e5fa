/*
 * Loads a native exit ad through the ad provider and hands the rendered view to a waiting caller
 * through the given continuation. On failure it logs the error and resumes with null. If the
 * caller has stopped waiting, it returns without building a view. Otherwise it builds a
 * MaxNativeAdView on the main thread from a binder that maps layout ids to ad parts, renders the
 * loaded ad into it and resumes with that view.
 */
package minenor

import android.content.Context
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import app.util2.PHResult
import app.util2.exceptionOrNull
import document.scanner.scan.pdf.image.text.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.nativead.NativeAdHolder

class NativeExitAdCoroutine(
    private val mineNor: MineNor,
    private val continuation: CancellableContinuation<View?>,
    private val context: Context,
) {
    suspend operator fun invoke() {
            val result = mineNor.adProvider.loadAd(null, isNativeExitAd = true)

            if (result !is PHResult.Success) {
                // General Errors
                mineNor.logger.e("AppLovin exit ad failed to load. Error: ${result.exceptionOrNull()}")
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                return
            }

            // The caller is no longer waiting for the ad
            if (!continuation.isActive) return

            // The view is created on Dispatchers.Main because Android views must be built on the
            // UI thread.
            val responseAdView = withContext(Dispatchers.Main) {
                // Create native ad view and assign view binder
                val binder = MaxNativeAdViewBinder
                    .Builder(R.layout.max_exit_ad_native_layout)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build()
                MaxNativeAdView(binder, context)
            }

            // Load the ad into the ad view
            val nativeAdHolder = result.value as NativeAdHolder
            nativeAdHolder.loader.render(responseAdView, nativeAdHolder.ad)

            continuation.resume(responseAdView)
    }
}
