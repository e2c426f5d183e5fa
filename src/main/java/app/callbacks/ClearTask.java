/*
 * A Runnable that, when run, empties the items collection of the ResultHolder it was given; the
 * screen task is only stored as the view field.
 */
package app.callbacks;

import android.view.View;

import screen.ScreenTask;

public final class ClearTask implements Runnable {

    public final View view;
    public final ResultHolder holder;

    public ClearTask(ScreenTask screenTask, ResultHolder holder) {
        this.view = screenTask;
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.items.clear();
    }
}
