/*
 * Routes three unrelated callbacks through one object c, casting it on each call. Confirming adds
 * a blank page to a GroupActivity, a default-display change goes to m_2.a, and a canvas operation
 * draws through NavigationViewDraw.
 */
package com.applovin.exoplayer2.m

import android.graphics.Canvas
import android.view.Display
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import app.helpers.PermissionHelper as BaseDialogFragment

// Shared callback; c holds the object the invoked callback works on.
class p_2(@JvmField val c: Any) : m_2.b_2.a_2, CanvasCompat.CanvasOperation, BaseDialogFragment.ConfirmCallback {
    override fun onConfirm() {
        // c must be a GroupActivity here, or the cast throws before any page is added.
        val activity = this.c as GroupActivity
        activity.handleAddBlankPage(0, true)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(this.c as m_2, display)
    }

    override fun run(canvas: Canvas) {
        NavigationViewDraw.a(this.c as NavigationView, canvas)
    }
}
