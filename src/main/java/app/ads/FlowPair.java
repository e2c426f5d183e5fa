/*
 * Immutable pair of two DeferredValue references, set once in the constructor and read through the
 * public final fields.
 */
package app.ads;

import app.util2.DeferredValue;

public final class FlowPair {
    public final DeferredValue boolValue;
    public final DeferredValue objectValue;

    public FlowPair(DeferredValue deferredValue, DeferredValue deferredValue2) {
        this.boolValue = deferredValue;
        this.objectValue = deferredValue2;
    }
}
