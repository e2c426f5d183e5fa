/*
 * Splash activity that reads stored preference flags to decide between showing a get-started
 * button and going straight into the consent and startup flow. It then moves the user to
 * MainActivity or to a language dialog. The startup sequence runs in coroutines on a main-thread
 * SupervisorJob scope, which onDestroy cancels. It is started from onResume, from a delayed
 * Handler post and from the button. The interstitial listener keeps the last loaded ad and
 * switches to an alternate loader after the second failure. proceedToNextScreen does nothing
 * unless the "startWorking" flag is true.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.notifications.firebase.services.MessagingService

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.remote_config.PremiumScreenData
import document.scanner.scan.pdf.image.text.remote_config.RemoteConfigModel

import app.analytics.AnalyticsLogger as EventLogger

import app.util3.AppUtils

import app.prefs.LocaleHelper
import docscanner.app.core.base.main.common.listeners.ConsentCallback
import docscanner.app.core.base.main.common.listeners.PremiumObserver
import docscanner.app.core.base.main.common.listeners.RemoteConfigObserver
import docscanner.app.core.base.main.common.listeners.StartupSequence
import docscanner.app.core.base.main.common.billing.BillingViewModel
import docscanner.app.core.base.main.common.dialogs.LanguageDialog
import app.prefs.AppPreferences as SettingsRepository
import docscanner.app.core.base.main.common.remoteconfig.RemoteConfigViewModel
import docscanner.app.core.base.main.common.ads.InterstitialAdListener
import docscanner.app.core.base.main.common.ads.NativeAdLoader

import app.prefs.AppPreferences as PreferenceHelper

import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.util.Locale

/**
 * The first activity that is triggered when the app fires up.
 */
class SplashScreen : BaseActivity(), CoroutineScope, InterstitialAdListener {

    /**
     * Assigned in onCreate before the non-null assertion further down, so it must stay assigned
     * before that point.
     */
    var preferenceHelper: PreferenceHelper? = null
    /**
     * Cancelled on pause, on destroy and when the button is pressed with ads removed.
     */
    var job: Job? = null
    /**
     * Holds the ad passed to onAdLoaded; each new load replaces it.
     */
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    /**
     * Counts onAdFailed calls for the life of the activity and is never reset.
     */
    private var adFailCount = 0
    /** One parent for the coroutines launched here, on the main thread; onDestroy cancels it. */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * NONE mode means first access is not synchronized, so these view models should only be
     * touched from the main thread.
     */
    private val premiumViewModel: BillingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BillingViewModel>()
    }
    private val remoteConfigViewModel: RemoteConfigViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RemoteConfigViewModel>()
    }


    internal var premiumScreenData = PremiumScreenData()
    private val config: SettingsRepository by lazy(LazyThreadSafetyMode.NONE) { get<SettingsRepository>() }
    /**
     * Set in onPause; internal so other code in this module can read it.
     */
    internal var paused = false
    /**
     * Set on the first button tap without ads removed, so later taps do nothing while the startup
     * sequence runs.
     */
    internal var adShown = false
    /**
     * Makes the ads-removed button path call proceedToNextScreen at most once per activity
     * instance.
     */
    private var isNavigating = false

    /**
     * The fallback fires only when the count is exactly 2: the first failure gives 1 and does
     * nothing, the second gives 2 and switches, the third gives 3 and does nothing.
     */
    override fun onAdFailed(errorCode: Int) {
        adFailCount++
        if (adFailCount == 2) {
            remoteConfigViewModel.adsManager.initFacebookInterstial()
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0


        /**
         * Extension declared in the companion so activity code can call it as
         * runStartupSequence(). It builds a StartupSequence for this activity inside
         * coroutineScope, which returns only after any children started in that scope finish.
         */
        private suspend fun SplashScreen.runStartupSequence() {
            coroutineScope {
                StartupSequence(this@runStartupSequence)
        }}
    }

    override fun onAdLoaded(ids: InterstitialAd) {
        this.interstitialAd = ids
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    /**
     * Default delay in milliseconds; it is internal and mutable.
     */
    internal var splashDelay = 500L

    /**
     * Returns early when ads are removed. Otherwise it loads the language-screen native ad only if
     * the language was never shown from the splash and remote config enables it. The remote config
     * observer is registered in either case, and any exception is swallowed.
     */
    private fun loadLanguageNativeAd() {

        try {
            if (PreferenceHelper.getInstance(this).preferences.getBoolean("adsRemoved", false)) return


            if (!PreferenceHelper.getInstance(this).preferences.getBoolean("IsLangShownFromSplash", false)) {
                // If the remote config fetch has not produced a model yet, this is null and no ad
                // is requested.
                val remoteConfig: RemoteConfigModel? = remoteConfigViewModel.remoteConfigModel
                if (remoteConfig != null && remoteConfig.languageScreenNative.show) {
                    val languageNativeAds = getString(R.string.admob_Language_Native)
                    NativeAdLoader.loadNativeAd(this, languageNativeAds) {
                        nativeAd = it
                        val languageDialog = LanguageDialog.getInstance()
                        // The ad can arrive after the dialog is already open, so it is handed over
                        // here. If the dialog is not visible, the ad just stays in nativeAd.
                        if (languageDialog != null && languageDialog.isVisible) {
                            if (!languageDialog.isNativeAdShown)
                                languageDialog.showNativeAd()
                        }
                    }
                }
            }
            remoteConfigViewModel.remoteConfigLiveData.observe(this, RemoteConfigObserver(this))

        } catch (e: Exception) {
        }
    }

    /**
     * Inert until "startWorking" is true. Once the language is chosen it starts MainActivity;
     * until then it shows the language dialog.
     */
    internal fun proceedToNextScreen() {

        if (PreferenceHelper.getInstance(this).preferences.getBoolean("startWorking", false)) {
            if (PreferenceHelper.getInstance(this).preferences.getBoolean("IsLangShownFromSplash", false)) {

                val intent = Intent(this, MainActivity::class.java)
                // Clearing the task removes the splash from the back stack, so Back cannot return
                // to it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                try {
                    premiumViewModel.onSplashFinished()
                } catch (_: Exception) {

                }

            } else {
                try {
                    val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                    // Removing an existing dialog with the same tag keeps repeated calls from
                    // stacking two language dialogs.
                    val prev: Fragment? = supportFragmentManager.findFragmentByTag("LanguageDialog")
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    ft.addToBackStack(null)

                    val languageDialog = LanguageDialog.getInstance()
                    // getInstance may return null, and then nothing is shown.
                    languageDialog?.show(ft, "LanguageDialog")
                } catch (_: Exception) {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        MessagingService.subscribeToPushService(this)
        val localeHelperSelectedLanguages = Locale.getDefault().language
        Log.d(
            "default_language",
            " Default Language LocalHelper1.getLanguage: ${Locale.getDefault().language} and Default Language is: $localeHelperSelectedLanguages"
        )
        // Falls back to the device language when no language was saved under this key.
        val persistedData1111 = PreferenceManager.getDefaultSharedPreferences(baseContext)
            .getString(
                "Locale.Helper.Selected.Language11",
                localeHelperSelectedLanguages
            )
        Log.d(
            "default_language",
            " Default Language LocalHelper1.getPersistedData: $persistedData1111 and Default Language is: $localeHelperSelectedLanguages"
        )


        /** For RemoteConfig Firebase */
        remoteConfigViewModel.fetchRemoteConfig(this)

        val iSAdsRemoved = PreferenceHelper.getInstance(this).preferences.getBoolean("adsRemoved", false)
        // First run: show the start button and continue text, and hide the loader animation.
        if (!PreferenceHelper.getInstance(this).preferences.getBoolean("letsStart", false)) {
            findViewById<TextView>(R.id.startedButton).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_continue_des).setVisibility(View.VISIBLE)
            findViewById<LottieAnimationView>(R.id.animation_view).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.tvLoader).setVisibility(View.INVISIBLE)
        } else {
            // Flow already started but no consent recorded. When offline or with ads removed, it
            // marks work as allowed and starts the sequence after 3000 ms on the main looper.
            // Otherwise it asks for consent through ConsentCallback.
            if (!PreferenceHelper.getInstance(this).preferences.getBoolean("userAdConsent", false)) {
                findViewById<TextView>(R.id.startedButton).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_continue_des).setVisibility(View.GONE)
                findViewById<ProgressBar>(R.id.consent_progress).setVisibility(View.GONE)
                // Reset so proceedToNextScreen stays inert until the flag is set true again.
                PreferenceHelper.getInstance(this).putBoolean("startWorking", false)
                if (!AppUtils.hasNetworkConnection(this) || iSAdsRemoved) {
                    PreferenceHelper.getInstance(this).putBoolean("startWorking", true)
                    Handler(Looper.getMainLooper()).postDelayed({
                        launch { runStartupSequence() }
                    }, 3000)

                } else {
                    AppUtils.requestConsent(this, ConsentCallback(this))
                }
            }
        }


        // Ads removed: cancel the job and navigate once. Otherwise the first tap starts the
        // startup sequence and later taps are ignored.
        findViewById<View>(R.id.startedButton).setOnClickListener {
            if (iSAdsRemoved) {
                job?.cancel()
                if (!isNavigating) {
                    isNavigating = true
                    proceedToNextScreen()
                }
            } else if (adShown) {
                return@setOnClickListener
            } else {
                adShown = true
                launch { runStartupSequence() }
            }
        }

        // Swaps the button and text for the loader animation; it does not start any flow itself.
        findViewById<TextView>(R.id.tv_continue_des).setOnClickListener {
            findViewById<TextView>(R.id.startedButton).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.tv_continue_des).setVisibility(View.INVISIBLE)
            findViewById<LottieAnimationView>(R.id.animation_view).setVisibility(View.VISIBLE)
            findViewById<LottieAnimationView>(R.id.animation_view).playAnimation()
            findViewById<TextView>(R.id.tvLoader).visibility = View.VISIBLE
        }


        preferenceHelper = PreferenceHelper(this)
        EventLogger.forEvent("Splash_Screen_shown").log("Splash_Screen_shown")

        preferenceHelper?.let {
            // Increments the stored open count, for example from 4 to 5.
            it.putInt("app_open_counter", it.preferences.getInt("app_open_counter", 0) + 1)
        }
        if (persistedData1111 == null) {
            LocaleHelper.setDefaultLanguage(this)
        } else {
            LocaleHelper.setLanguage(this, persistedData1111)
        }

        // The observer is bound to this activity's lifecycle.
        premiumViewModel.premiumLiveData.observe(this, PremiumObserver(this))

        // The native ad is only requested online with ads not removed; offline, only the
        // no-internet event is logged.
        if (!preferenceHelper!!.preferences.getBoolean("adsRemoved", false)) {
            if (AppUtils.hasNetworkConnection(this)) {
                loadLanguageNativeAd()
            } else {
                EventLogger.forEvent("Splash_no_internet").log("Splash_no_internet")
            }
        }


    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * cancel() cancels the scope's SupervisorJob, which stops startup and ad-dismiss coroutines. A
     * Handler post that fires later calls launch on the cancelled scope, so its coroutine does not
     * run.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        job?.cancel()
    }

    override fun onPause() {
        try {
            job?.cancel()
        } catch (e: Exception) {
        }
        paused = true
        super.onPause()
    }


    /**
     * Runs on every resume, including the first, so returning to the splash starts the sequence
     * again.
     */
    override fun onResume() {
        super.onResume()
        launch {
            runStartupSequence()

        }
    }


    /**
     * Dismissal is the only event here that moves on: it waits 500 ms, then calls
     * proceedToNextScreen, which still requires "startWorking".
     */
    internal var adCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // Launched in the activity scope, so onDestroy cancels the pending delay.
            launch(Dispatchers.Main) {
                delay(500)
                proceedToNextScreen()
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
        }
    }


}
