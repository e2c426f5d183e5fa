/*
 * Defers a transition callback. When run, it reads the Variable's name at that moment rather than
 * at construction, and passes it with the target ScreenTask to onTransition.
 */
package animation;

import app.model.Variable;
import screen.ScreenTask;

public final class CallbackRunnable implements Runnable {
    public final TransitionCallback callback;
    public final Variable source;
    public final ScreenTask target;

    public CallbackRunnable(TransitionCallback callback, Variable source, ScreenTask target) {
        this.callback = callback;
        this.source = source;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String name = this.source.name;
        ScreenTask screenTask = this.target;
        this.callback.onTransition(screenTask, name);
    }
}
