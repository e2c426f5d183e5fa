/*
 * Keeps the suspended state of AdProvider.loadAndGetAppLovinNativeAd. On resumption, invokeSuspend
 * stores the result, flags the label and calls that method again with this object as its
 * continuation.
 */
package app.ads;

import coroutines.Continuation;
import coroutines.internal.BaseContinuation;
import coroutines.internal.CoroutineDebugMetadata;

/* compiled from: AdManager.kt */
@CoroutineDebugMetadata(c = "com.zipoapps.ads.AdManager", f = "AdManager.kt", l = {439, 742}, m = "loadAndGetAppLovinNativeAd")
public final class AppLovinNativeAdContinuation extends BaseContinuation {
    // manager, id and types keep the call's values across suspensions, and outer is the provider
    // that is re-entered.
    public AdProvider manager;
    public String id;
    public int label;
    public Object result;
    public boolean types;
    public final AdProvider outer;

    public AppLovinNativeAdContinuation(AdProvider adProvider, Continuation<? super AppLovinNativeAdContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = adProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadAndGetAppLovinNativeAd(null, false, this);
    }
}
