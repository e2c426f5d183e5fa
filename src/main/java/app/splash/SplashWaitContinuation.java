/*
 * Holds the suspension state for the splash activity's waitForInitComplete coroutine. On resume it
 * stores the result and calls PHSplashActivity.H again with itself, which reads the label and
 * elapsed time to continue.
 */
package app.splash;

import com.zipoapps.teldeza.ui.splash.PHSplashActivity;

import coroutines.Continuation;
import coroutines.internal.BaseContinuation;
import coroutines.internal.CoroutineDebugMetadata;

@CoroutineDebugMetadata(c = "com.zipoapps.teldeza.ui.splash.PHSplashActivity", f = "PHSplashActivity.kt", l = {160, 167, 174}, m = "waitForInitComplete")
public final class SplashWaitContinuation extends BaseContinuation {
    public final PHSplashActivity activity;
    public Object result;
    public int stateLabel;
    public long elapsed;
    public Object state;

    public SplashWaitContinuation(PHSplashActivity phSplashActivity, Continuation<? super SplashWaitContinuation> completion) {
        super((Continuation) completion);
        this.activity = phSplashActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as being resumed, while the lower bits keep
        // the suspension point it stopped at.
        this.stateLabel |= Integer.MIN_VALUE;
        return PHSplashActivity.H(activity, this);
    }
}
