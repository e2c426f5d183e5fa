// Stands for a library internal (Firebase datatransport's SynchronizationGuard, app.dispatch.DelegatingCallback) that no job reaches.
package com.google.android.datatransport.runtime.synchronization

abstract class SynchronizationGuard {
    interface CriticalSection<T> {
        fun execute(): T
    }
}
