/*
 * Bridges the AppLovin SDK initialization callback into a suspended coroutine. Once the SDK
 * reports initialization, the manager's logger records it and the waiting continuation resumes
 * with true.
 */
package app.ads;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import coroutines.CancellableContinuation;
import coroutines.Continuation;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Continuation<Boolean> continuation;
    public final AdProvider manager;

    public AppLovinInitListener(AdProvider adProvider, CancellableContinuation cancellableContinuation) {
        this.manager = adProvider;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        this.manager.getLogger().info("AppLovin onInitialization complete called");
        // No path here resumes with false; only completed initialization resumes the caller.
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
