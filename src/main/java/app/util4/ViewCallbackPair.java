/*
 * Immutable holder that pairs a View with a ViewCallback, both set once in the constructor.
 */
package app.util4;

import android.view.View;

import app.model.ViewCallback;

public final class ViewCallbackPair {
    public final ViewCallback callback;
    public final View view;

    public ViewCallbackPair(View view, ViewCallback viewCallback) {
        this.view = view;
        this.callback = viewCallback;
    }
}
