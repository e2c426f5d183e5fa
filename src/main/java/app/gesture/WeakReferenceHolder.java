/*
 * Wraps a value in a weak reference; a null value leaves reference itself null, so both levels
 * need a null check.
 */
package app.gesture;

import java.lang.ref.WeakReference;

public final class WeakReferenceHolder<T> {
    public WeakReference<T> reference;

    public WeakReferenceHolder(T t) {
        this.reference = t == null ? null : new WeakReference<>(t);
    }
}
