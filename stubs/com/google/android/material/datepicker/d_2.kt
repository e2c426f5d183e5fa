// Stands for a library internal (a Material date-picker lambda under its shrunk name, kind 2 of app.dispatch.ViewRunnable) that no job reaches.
package com.google.android.material.datepicker

import android.view.View

abstract class d_2 {
    companion object {
        @JvmStatic
        fun b(view: View): Unit = throw UnsupportedOperationException("library internal")
    }
}
