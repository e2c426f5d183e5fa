/*
 * Holds a selector and two untyped values so one object can serve as a listener callback or a
 * confirm callback. Each method casts d and e to the types its role needs, so an instance built
 * for one role throws ClassCastException if used for the other.
 */
package com.applovin.exoplayer2.a

import android.net.Uri
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.zu
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import app.helpers.PermissionHelper

class i0_2(@JvmField val c: Int, @JvmField val d: Any, @JvmField val e: Any) :
    p_2.a_2, bl0.a_2, PermissionHelper.ConfirmCallback {
    override fun invoke(listener: Any) {
        when (c) {
            0 -> a_2.s(d as b_2.a_2, e as com.applovin.exoplayer2.c.e_2, listener as b_2)
            else -> zu.B(d as ua_2.a_2, e as lu, listener as ua_2)
        }
    }
    override fun onConfirm() {
        val activity = d as PDFReaderScreenActivity
        val uri = e as Uri
        // Reopens the same document at page 0 and keeps the activity's current file name, file
        // item and open mode.
        PDFReaderScreenActivity.reloadAtPage(
            activity,
            uri,
            activity.fileName,
            activity.fileItem,
            0,
            activity.openMode
        )
    }
}
