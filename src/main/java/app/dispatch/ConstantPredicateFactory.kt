/*
 * Implements several interfaces with fixed or forwarding answers. apply always yields null and b
 * always returns true. c accepts only non-negative Long values, and isValid accepts any non-empty
 * list. Only fromBundle_2 depends on kind, choosing between two static restore functions.
 */
package app.dispatch

import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.view.ViewGroup

import com.applovin.exoplayer2.ab_2
import com.yandex.mobile.ads.impl.xn

import app.dispatch.q0_2
import app.dispatch.v1_2

class ConstantPredicateFactory(val kind: Int) : q0_2.e_2.a_2,
                                 o.a_2<Any?, Any?>,
                                 com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
                                 xn<Any?>,
                                 ha.l_2,
                                 o9.k_2,
                                 u9.p_2<Any>,
                                 u9.i_2<Any> {
    override fun apply(v: Any?): Any? = null
    override fun a(listener: Any?) {
        (listener as com.monetization.ads.exo.drm.f_2.a_2).c()
    }
    override fun b(): Boolean {
        return true
    }

    override fun c(v: Any): Boolean {
        // A value that is not a Long throws ClassCastException instead of returning false.
        return (v as Long) >= 0L
    }

    override fun d(vg: ViewGroup, c: ha.c_2, extras: v1_2): ha.a0_2.a_2 {
        return ha.m_2(vg, c, extras)
    }

    override fun fromBundle_2(p0: Bundle): com.applovin.exoplayer2.g_2 {
        return when (kind) {
            // Kind 2 restores through ab_2.e_2.b, and every other kind, 0 included, uses the c_3
            // restore.
            2 -> ab_2.e_2.b(p0)
            else -> com.applovin.exoplayer2.j.c_2.c_3.d(p0)
        }
    }

    override fun isValid(p0: List<Any>): Boolean {
        return p0.size >= 1
    }

    /**
     * Forwards the capture result to q0_2.a with the flag fixed to true.
     */
    override fun a(result: TotalCaptureResult): Boolean = q0_2.a(result, true)
}
