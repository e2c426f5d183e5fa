/*
 * Serves four callback roles from the single untyped field d: listener dispatch chosen by c,
 * output-buffer release, print confirmation and preference click. Each method assumes d has the
 * type its role expects, and otherwise the cast throws.
 */
package com.applovin.exoplayer2.a

import androidx.preference.Preference
import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.teldeza.d_2
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import app.helpers.PermissionHelper

class o0_2(@JvmField val d: Any, @JvmField val c: Int) :
    p_2.a_2, i_2.a_2, bl0.a_2, Preference.OnPreferenceClickListener, PermissionHelper.ConfirmCallback {

    override fun invoke(listener: Any) {
        // A c of 0 dispatches to a_2.q, and every other value dispatches to zu.s.
        when (c) {
            0 -> {
                a_2.q(d as b_2.a_2, listener as b_2)
            }
            else -> {
                zu.s(d as ua_2.a_2, listener as ua_2)
            }
        }

    }

    override fun releaseOutputBuffer(outputBuffer: i_2) {
        // Hands the buffer back to the owner stored in d. That owner must be an i.c_2, and the
        // buffer must be an i.k_2.
        com.applovin.exoplayer2.i.c_2.a(
            d as com.applovin.exoplayer2.i.c_2,
            outputBuffer as com.applovin.exoplayer2.i.k_2
        )
    }

    override fun onConfirm() {
        val activity = d as PDFReaderScreenActivity
        activity.printDocument()
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val settings = d as com.zipoapps.teldeza.ui.settings.b_2
        d_2.a()
        val context = settings.requireContext()
        // The context comes from requireContext on the settings object and is then passed to
        // d_2.a_2.a.
        d_2.a_2.a(context)
        return true
    }


}
