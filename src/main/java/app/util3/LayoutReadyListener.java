/*
 * Runs a callback once a view has been laid out with a nonzero size, then stops listening.
 */
package app.util3;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.camera.view.PreviewView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.listeners.CameraViewSetupLambda;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final Function0<Unit> callback;

    public LayoutReadyListener(PreviewView previewView, CameraViewSetupLambda cameraViewSetupLambda) {
        this.view = previewView;
        this.callback = cameraViewSetupLambda;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // Layout passes that leave the view zero-sized are ignored. The listener is removed before
        // the callback runs, so the callback fires only once.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            callback.invoke();
        }
    }
}
