/*
 * Runnable that picks a target view and fires accessibility calls on it. When the stored view is a
 * FrameLayout, the first element from the f1_2 wrapper around it becomes the target; otherwise the
 * stored view itself is used.
 */
package animation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.f1_2;

import sequences.Sequences;

public final class AccessibilityNotifier implements Runnable {
    public final View view;
    public final TransitionCallback callback;

    public AccessibilityNotifier(View view, TransitionCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        FrameLayout frameLayout;
        if (view instanceof FrameLayout) {
            frameLayout = (FrameLayout) view;
        } else {
            frameLayout = null;
        }
        if (frameLayout != null) {
            // Prefer the first child of the container as the focus target
            View view2 = Sequences.firstOrNull(new f1_2(frameLayout));
            if (view2 != null) {
                view = view2;
            }
        }
        // These three calls run in this fixed order on whichever view was chosen. If the
        // FrameLayout yields nothing, the container itself receives them.
        view.sendAccessibilityEvent(8);
        view.performAccessibilityAction(64, null);
        view.sendAccessibilityEvent(32768);
    }
}
