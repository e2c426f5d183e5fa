/*
 * Holds the suspended state of AdProvider.askForConsentIfRequired between resumptions, as a Kotlin
 * coroutine state-machine frame. When it is resumed, invokeSuspend records the delivered result,
 * flags the label and calls askForConsentIfRequired again with this object as its continuation.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import coroutines.Continuation;
import coroutines.internal.BaseContinuation;
import coroutines.internal.CoroutineDebugMetadata;

import functions.Function0;

/* compiled from: AdManager.kt */
@CoroutineDebugMetadata(c = "com.zipoapps.ads.AdManager", f = "AdManager.kt", l = {140, 142, 145}, m = "askForConsentIfRequired$premium_helper_4_5_0_6_regularRelease")
public final class AdConsentContinuation extends BaseContinuation {
    // _activity, onComplete and savedResult keep the call's values across a suspension; only outer
    // is set by the constructor.
    public AppCompatActivity _activity;
    public int label;
    public Function0 onComplete;
    public Object result;
    public Object savedResult;
    public final AdProvider outer;

    public AdConsentContinuation(AdProvider adProvider, Continuation<? super AdConsentContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = adProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, and the low bits still carry the
        // state index.
        this.label |= Integer.MIN_VALUE;
        // The activity and callback arguments are null; this continuation carries the saved state
        // back in.
        return this.outer.askForConsentIfRequired(null, null, this);
    }
}
