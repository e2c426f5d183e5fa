// Stands for a library internal (Firebase datatransport's Uploader, a branch of the merged com.applovin.exoplayer2.i.o_2) that no job reaches.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

abstract class Uploader {
    companion object {
        @JvmStatic
        fun i(uploader: Uploader): Any? = throw UnsupportedOperationException("library internal")
    }
}
