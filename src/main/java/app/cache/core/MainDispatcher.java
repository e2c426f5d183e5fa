/*
 * Holds a thread-safe queue of string listeners and an EventRouter built once in the constructor.
 * The router is given a fresh concurrent handler map, a fresh removal queue and an EventBinder
 * that receives this dispatcher.
 */
package app.cache.core;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainDispatcher {

    public final ConcurrentLinkedQueue<Function1<String, Unit>> listeners;
    public final EventRouter core;

    public MainDispatcher() {
        new Handler(Looper.getMainLooper());
        ConcurrentHashMap handlers = new ConcurrentHashMap<>();
        ConcurrentLinkedQueue removeHandler = new ConcurrentLinkedQueue<>();
        new LinkedHashSet<>();
        new LinkedHashSet<>();
        listeners = new ConcurrentLinkedQueue<>();
        // The binder gets this before core is assigned, so core is still null if the binder reads
        // it while it is being constructed.
        EventBinder binder = new EventBinder(this);

        core = new EventRouter(handlers, binder, removeHandler);

    }


}
