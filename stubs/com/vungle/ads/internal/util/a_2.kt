// Stands for an ad SDK internal (Vungle, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.vungle.ads.internal.util

import android.content.Context

abstract class a_2 {
    companion object {
        @JvmStatic
        fun a(context: Context, target: a_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
