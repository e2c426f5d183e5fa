// Stands for a library internal (Firebase datatransport's WorkInitializer, app.dispatch.DelegatingCallback) that no job reaches.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

abstract class WorkInitializer {
    companion object {
        @JvmStatic
        fun a(initializer: WorkInitializer): Any? = throw UnsupportedOperationException("library internal")
    }
}
