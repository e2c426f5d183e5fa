// Stands for a library internal (Material NavigationView's private draw lambda, shrunk `NavigationView.a`; a branch of com.applovin.exoplayer2.m.p_2) that no job reaches: it can't be called from outside the library.
package com.applovin.exoplayer2.m

import android.graphics.Canvas
import com.google.android.material.navigation.NavigationView

object NavigationViewDraw {
    @JvmStatic
    fun a(view: NavigationView, canvas: Canvas?): Unit = throw UnsupportedOperationException("library internal")
}
