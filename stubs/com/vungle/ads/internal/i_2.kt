// Stands for an ad SDK internal (Vungle's impression listener, a branch of app.files.CallbackAdapter) that no job reaches.
package com.vungle.ads.internal

import android.view.View

abstract class i_2 {
    interface b_2 {
        fun onImpression(view: View?)
    }
}
