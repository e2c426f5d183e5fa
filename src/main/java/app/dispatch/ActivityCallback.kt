/*
 * Adapts one stored target object to several callback interfaces, and each override casts target
 * to the type that callback needs, so a callback must only be invoked on an instance built with a
 * matching target. onConfirm reopens a PDF reader activity at its current page,
 * onTouchExplorationStateChanged makes a search bar focusable in touch mode or not, and
 * onApplyWindowInsets lifts an exit-confirmation text above the bottom inset. The remaining
 * overrides forward to members of the target, and c returns a fixed label string.
 */
package app.dispatch

import android.net.Uri
import android.view.View
import android.widget.LinearLayout

import app.helpers.PermissionHelper.ConfirmCallback

import com.google.android.material.search.SearchBar

import document.scanner.pdf.reader.module.PDFView
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.R

/**
 * target's type is never checked up front, so a wrong object only shows up as a ClassCastException
 * inside the override that runs.
 */
class ActivityCallback(val target: Any)
    : w.w_2.b_2,
      t0.b_2.c_2<Any?>,
      com.applovin.exoplayer2.l.p_2.a_2,
      p1.b_2,
      androidx.core.view.g0_2,
      ConfirmCallback {

    // Reopens the document at the page the viewer currently shows.
    override fun onConfirm() {
        val activity = target as PDFReaderScreenActivity
        // fileUri must already be set on the activity, or the !! throws NullPointerException
        // before any reload starts.
        val uri: Uri = activity.fileUri!!
        val fileName = activity.fileName
        val fileItem = activity.fileItem
        val pdfViewer: PDFView = activity.pdfViewer
        PDFReaderScreenActivity.reloadAtPage(
            activity, uri, fileName, fileItem, pdfViewer.currentPage, activity.openMode
        )
    }

    override fun c(v: t0.b_2.a_2<Any?>): Any {
        (target as androidx.camera.view.e_2).k.set(v)
        // The returned label is a fixed string and does not depend on v.
        return "textureViewImpl_waitForNextFrame"
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }

    override fun invoke(p1: Any?): Unit =
        com.applovin.exoplayer2.a.a_2.P(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            p1 as com.applovin.exoplayer2.a.b_2
        )

    // Once any insets are present, stops listening and moves confirm_exit_text above the bottom inset.
    override fun onApplyWindowInsets(
        v: View,
        insets: androidx.core.view.d2_2
    ): androidx.core.view.d2_2 {
        val root = target as View
        val none = h1.f_2.e
        // noInsets is true only when both lookups equal the shared empty value and e() returns
        // null, so any non-empty inset triggers the adjustment.
        val noInsets = insets.a(-1) == none &&
            insets.a.g(-9) == none &&
            insets.a.e() == null
        if (!noInsets) {
            androidx.core.view.b1_2.d_2.u(root, null)
            val confirmExitText: View = root.findViewById(R.id.confirm_exit_text)
            val params = confirmExitText.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = insets.a(7).d
            // Assigning the params back through the setter is what makes the view lay out again
            // with the new margin.
            confirmExitText.layoutParams = params
        }
        // The insets are returned unchanged, so nothing is consumed here and other listeners still
        // see them.
        return insets
    }
}
