/*
 * Runs the app's startup sequence as one suspend call: it loads several configuration sources in
 * parallel, marks the ad configuration ready, optionally waits for ad initialization, then sets up
 * auto-interstitials and the debug screen before flagging the instance initialized. Every nested
 * class wraps one step and holds only the shared TeldeZa instance, whose configuration, ad
 * provider and helpers they all read or change. Permission logging and remote config fetching are
 * launched on the caller's scope and can finish after run returns. The final isInitialized flag is
 * set only after every awaited step has completed.
 */
package teldeza.startup

import ads.AdManager
import android.Manifest
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zipoapps.teldeza.TeldeZa
import com.zipoapps.teldeza.PremiumStatus
import com.zipoapps.teldeza.performance.StartupPerformanceTracker
import config.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigFetchContinuation
import ui.DialogController
import util.DialogHelper
import util.PermissionHelper
import util.RetryPolicy
import util.StartupChecker
import util.retryWithDelay

internal class TeldeZaInitCoroutine(
    private val teldeZa: TeldeZa
) {
    /**
     * Order matters here: isConfigurationReady is set only after the config loaders are awaited,
     * and isInitialized is set only at the very end, so anything observing those flags sees them
     * in that sequence.
     */
    suspend fun run(scope: CoroutineScope) {
        // Permission logging is started but never awaited, so it runs alongside startup and may
        // finish after run returns.
        val permissionsLoggingJob = scope.async(Dispatchers.Default) {
            PermissionStateLogger(teldeZa).run()
        }

        // The remote config fetch is always launched, even when startup skips waiting for it, so
        // its result stays available for the fallback await below.
        val remoteConfigCpr = scope.async(Dispatchers.IO) {
            RemoteConfigFetcher(teldeZa).run()
        }
        val totoCpr = scope.async(Dispatchers.IO) {
            TotoConfigLoader(teldeZa).run()
        }
        val testyCpr = scope.async(Dispatchers.IO) {
            TestyConfigLoader(teldeZa).run()
        }
        val purchasesCpr = scope.async(Dispatchers.IO) {
            PurchasesLoader(teldeZa).run()
        }

        // In both lists the toto loader must stay first, because the destructuring below reads
        // only the first result.
        val awaitList = if (teldeZa.configuration.skipRemoteConfigOnStartup()) {
            listOf(
                totoCpr,
                testyCpr,
                purchasesCpr
            )
        } else {
            listOf(
                totoCpr,
                remoteConfigCpr,
                testyCpr,
                purchasesCpr
            )
        }
        // awaitAll suspends until every listed job finishes and throws on the first failure. Only
        // component1, the toto result, is kept; the other jobs return Unit.
        val (totoSuccessfulInit) = awaitList.awaitAll()
        // The remote config is awaited here only when toto returned exactly false and remote
        // config was skipped above; a null or true result continues without waiting.
        if (totoSuccessfulInit == false) {
            kj.a_2.b("Failed to initialize toto config. Waiting to RemoteConfig")
            remoteConfigCpr.await()
        }

        kj.a_2.a("Configuration is ready")
        // The test-ads flag is copied onto the ad provider before the ready flag is raised, so
        // code reacting to readiness already sees it.
        teldeZa.adProvider.testAdsEnabled =
            teldeZa.configuration.isTestAdsEnabled()
        teldeZa.adProvider.isConfigurationReady.value = true

        val st = System.currentTimeMillis()

        // Runs on IO and is awaited at once, so startup blocks here only when AdManagerInitWaiter
        // actually suspends.
        scope.async(Dispatchers.IO) {
            AdManagerInitWaiter(teldeZa).run()
        }.await()

        teldeZa.initObserver.onAdManagerReady()

        // The object returned by y3.f_2.d for the application has a() invoked on it through
        // retryWithDelay, with 5, 100L and the default policy.
        retryWithDelay(y3.f_2.d(teldeZa.application), 5, 100L, RetryPolicy.DEFAULT) {
            it.a()
        }

        // A failing startup check is printed and sent to Crashlytics instead of propagating, so
        // initialization still reaches isInitialized.
        try {
            StartupChecker(teldeZa.application).check()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // The lifecycle observer and activity callbacks are registered on the main thread;
        // ProcessLifecycleOwner's lifecycle expects observers to be added there.
        withContext(Dispatchers.Main) {
            AutoInterstitialSetup(teldeZa).run()
        }
        withContext(Dispatchers.Default) {
            DebugScreenSetup(teldeZa).run()
        }

        val tracker = StartupPerformanceTracker.getInstance()
        tracker.startupData?.let {
            // launchedByUser is copied from isSplashScreenShown, so a launch counts as
            // user-initiated exactly when the splash screen was shown.
            it.launchedByUser = it.isSplashScreenShown
        }
        tracker.startupData?.phEndTimestamp = System.currentTimeMillis()

        teldeZa.isInitialized.value = true
    }

    private class PermissionStateLogger(
        private val teldeZa: TeldeZa
    ) {
        /**
         * Suspends until startup has been reached, then logs each requested permission that has a
         * display name in PERMISSION_NAMES; names without an entry are skipped.
         */
        suspend fun run() {
            teldeZa.waitForStartup()
            val permsHelper = teldeZa.permissionHelper
            permsHelper.packageInfo().requestedPermissions?.forEachIndexed { i, perm ->
                val str =
                    PermissionHelper.PERMISSION_NAMES[perm] ?: return@forEachIndexed
                // requestedPermissionsFlags is parallel to requestedPermissions, so index i gives
                // this permission's flags; a null array or out-of-range index yields null, logged
                // as "Unknown: null".
                val state by lazy {
                    val flags = permsHelper.packageInfo().requestedPermissionsFlags
                    if (flags == null || i !in flags.indices) null
                    else flags[i]
                }
                val flags = state

                // Raw values of PackageInfo.requestedPermissionsFlags
                val result =
                    when {
                        // Example: flags 3 or 2 log "true", 1 logs "false", and a value such as 5
                        // falls through to "Unknown: 5".
                        flags == 1 ->
                            "false"
                        flags == 3 || flags == 2 ->
                            "true"
                        flags == 4 ->
                            "Implicitly requested"
                        flags == 65536 ->
                            "Never for location"
                        else ->
                            "Unknown: $flags"
                    }
                PermissionHelper.logPermission(str, result)
            }

            // Overlay state is logged only when the manifest requests SYSTEM_ALERT_WINDOW.
            if (permsHelper.packageInfo().requestedPermissions
                    ?.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) == true
            ) {
                PermissionHelper.logPermission(
                    "DRAW_OVERLAY_PERMISSION",
                    Settings.canDrawOverlays(permsHelper.context)
                        .toString()
                )
            }

            val ctx = permsHelper.context
            val enabledAccSvcs =
                Settings.Secure.getString(
                    ctx.contentResolver,
                    "enabled_accessibility_services"
                )
            // The enabled state is computed only if the app declares a service guarded by
            // BIND_ACCESSIBILITY_SERVICE; otherwise it stays null and nothing is logged.
            val isAccSvcsDeclared =
                permsHelper.packageInfo().services?.any {
                    it.permission == Manifest.permission.BIND_ACCESSIBILITY_SERVICE
                }
                    ?: false
            val isAccSvcsEnabled =
                if (isAccSvcsDeclared) {
                    // Enabled means the secure setting contains the package name, ignoring case; a
                    // null setting counts as not enabled.
                    enabledAccSvcs?.contains(
                        ctx.packageName,
                        ignoreCase = true
                    )
                        ?: false
                } else {
                    null
                }

            if (isAccSvcsEnabled != null) {
                PermissionHelper.logPermission("ACCESSIBILITY_PERMISSION", isAccSvcsEnabled.toString())
            }

            val enabledNotificationListeners =
                Settings.Secure.getString(
                    ctx.contentResolver,
                    "enabled_notification_listeners"
                )
            val isNotifListenerSvcsDeclared =
                permsHelper.packageInfo().services?.any {
                    it.permission == Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                }
                    ?: false
            // Same rule as for accessibility: undeclared gives null and no log line, a missing
            // setting gives false.
            val isNotifListenerEnabled =
                if (isNotifListenerSvcsDeclared) {
                    enabledNotificationListeners?.contains(
                        ctx.packageName,
                        ignoreCase = true
                    )
                        ?: false
                } else {
                    null
                }

            if (isNotifListenerEnabled != null) {
                PermissionHelper.logPermission("NOTIFICATION_LISTENER", isNotifListenerEnabled.toString())
            }
        }
    }

    private class AdManagerInitWaiter(
        private val teldeZa: TeldeZa
    ) {
        /**
         * When async init is disabled in the configuration, this suspends until the ad provider
         * finishes initializing; otherwise it returns at once.
         */
        suspend fun run() {
            if (!teldeZa.configuration.get(Configuration.ADMANAGER_ASYNC_INIT)) {
                kj.a_2.e("STARTUP_LOGS").a("AdManager async init disabled. Waiting for initialization to complete")
                teldeZa.adProvider.awaitInitialization()
            }
        }
    }

    private class RemoteConfigFetcher(
        private val teldeZa: TeldeZa
    ) {
        suspend fun run() {
            val isDebug = teldeZa.configuration.isDebugMode()
            teldeZa.remoteConfigFetcher.run {
                debugMode = isDebug
                // getInstance throws IllegalStateException while the default FirebaseApp is not
                // yet initialized, so the app is initialized here and the lookup retried once.
                firebaseRemoteConfig = try {
                    FirebaseRemoteConfig.getInstance()
                } catch (e: IllegalStateException) {
                    // Component not yet initialized
                    FirebaseApp.initializeApp(teldeZa.application)
                    FirebaseRemoteConfig.getInstance()
                }

                val startup =
                    StartupPerformanceTracker.getInstance().startupData
                startup?.remoteConfigStartTimestamp = System.currentTimeMillis()

                // Suspends until the continuation is resumed; the continuation is handed to
                // RemoteConfigFetchContinuation together with this fetcher, the fetch start time
                // and the debug flag.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    try {
                        val settings = FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(if (isDebug) 0L else 43200L)
                            .build()
                        val fetchStart = System.currentTimeMillis()
                        firebaseRemoteConfig.setConfigSettingsAsync(settings)
                            .continueWithTask(
                                RemoteConfigFetchContinuation(this, fetchStart, isDebug, continuation)
                            )
                    } catch (e: Throwable) {
                        // On a synchronous failure the end timestamp is still recorded, and the
                        // failure is delivered only if the coroutine is still active, since a
                        // cancelled continuation must not be resumed.
                        StartupPerformanceTracker.getInstance().startupData
                            ?.remoteConfigEndTimestamp = System.currentTimeMillis()
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.failure(e))
                        }
                    }
                }
            }
        }
    }

    private class TotoConfigLoader(
        private val teldeZa: TeldeZa
    ) {
        /**
         * Returns whatever loadTotoConfig returns; that value is what run compares against false.
         */
        suspend fun run() = teldeZa.loadTotoConfig()
    }

    private class TestyConfigLoader(
        private val teldeZa: TeldeZa
    ) {
        suspend fun run() {
            teldeZa.loadTestyConfig()
        }
    }

    private class PurchasesLoader(
        private val teldeZa: TeldeZa
    ) {
        suspend fun run() {
            teldeZa.loadPurchases()
        }
    }

    private class AutoInterstitialSetup(
        private val teldeZa: TeldeZa
    ) {
        /**
         * Skips auto-interstitials entirely for users with an active purchase, even when the
         * feature is enabled in the configuration.
         */
        fun run(): DialogController {
            ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver(teldeZa))

            val autoInterstitial = teldeZa.autoInterstitialManager
            if (PremiumStatus.hasActivePurchase()) {
                kj.a_2.e("a").k("AutoInterstitial are not active. App is purchased.")
            } else if (autoInterstitial.configuration.get(Configuration.AUTO_INTERSTITIAL_ENABLED)) {
                val application = autoInterstitial.application
                val callbacks = autoInterstitial.activityCallbacks
                // Unregistering first keeps the same callbacks from being registered twice if this
                // setup runs again.
                application.unregisterActivityLifecycleCallbacks(callbacks)
                application.registerActivityLifecycleCallbacks(callbacks)
                kj.a_2.e("a").k("AutoInterstitial callback initialized.")
            }

            return DialogController(
                teldeZa.application,
                teldeZa.appScope,
                teldeZa.dialogHelper
            )
        }
    }

    private class DebugScreenSetup(
        private val teldeZa: TeldeZa
    ) {
        /**
         * The debug listener is added only in debug mode and only for providers listed in
         * DEBUG_SCREEN_PROVIDERS.
         */
        fun run() {
            if (teldeZa.configuration.isDebugMode()
                && teldeZa.adProvider.provider in AdManager.DEBUG_SCREEN_PROVIDERS
            ) {
                teldeZa.dialogHelper.addListener(MediationDebugCallback(teldeZa))
            }
        }
    }

    private class MediationDebugCallback(
        private val teldeZa: TeldeZa
    ) : DialogHelper.Listener {
        /**
         * Opens the AppLovin mediation debugger when the current ad provider is APPLOVIN.
         */
        override fun onTrigger() {
            val adManager = teldeZa.adProvider
            val provider = adManager.provider
            if (provider == Configuration.AdsProvider.APPLOVIN) {
                when (provider) {
                    Configuration.AdsProvider.APPLOVIN ->
                        AppLovinSdk.getInstance(adManager.context).showMediationDebugger()
                    else ->
                        adManager.logger.c("Current provider doesn't support debug screen. " + adManager.provider)
                }
            }
        }
    }
}
