// Stands for an ad SDK internal (Vungle, a branch of app.files.CallbackAdapter) that no job reaches.
package com.vungle.ads

import android.view.View

abstract class i1_2 {
    companion object {
        @JvmStatic
        fun a(ad: i1_2, view: View?): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
