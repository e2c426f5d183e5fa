// Stands for a library internal (Firebase datatransport's EventStore, a branch of the merged com.applovin.exoplayer2.h.l0_2) that no job reaches.
package com.google.android.datatransport.runtime.scheduling.persistence

abstract class EventStore {
    abstract fun cleanUp(): Any?
}
