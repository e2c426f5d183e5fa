/*
 * Routes lifecycle events by kind: kind 0 forwards every event to the activity, and any other kind
 * cleans up only on ON_DESTROY. Cleanup runs under the lock on tracker.c, so the items kept for an
 * owner are read and dropped as one step.
 */
package app.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import r8.l1_2

class LifecycleObserverAdapter(val owner: Any, val kind: Int) : LifecycleEventObserver {
    private fun onStateChanged0(source: LifecycleOwner, event: Lifecycle.Event) {
        ComponentActivity.onLifecycleEvent(owner as ComponentActivity, source, event)
    }

    private fun onStateChanged1(source: LifecycleOwner, event: Lifecycle.Event) {
        val tracker = owner as l1_2
        synchronized(tracker.c) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                val items = tracker.b[source]
                if (items != null) {
                    for (item in items) {
                        item.q()
                        tracker.a.a(item)
                    }
                }
                // The owner's key is removed even when it had no items, so no destroyed owner
                // stays in tracker.b.
                tracker.b.remove(source)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> onStateChanged0(source, event)
            else -> onStateChanged1(source, event)
        }
    }
}
