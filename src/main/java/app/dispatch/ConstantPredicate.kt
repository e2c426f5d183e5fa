/*
 * Gives constant or forwarding answers to several interfaces, with kind choosing the behaviour in
 * apply and c. apply returns false for kind 0 and otherwise passes the argument to lu0.b. c checks
 * a numeric range that depends on kind. The array and bundle methods forward straight to static
 * builders.
 */
package app.dispatch

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import com.applovin.exoplayer2.ab_2
import com.yandex.mobile.ads.impl.f20
import com.yandex.mobile.ads.impl.ip0
import com.yandex.mobile.ads.impl.j20
import com.yandex.mobile.ads.impl.lu0
import com.yandex.mobile.ads.impl.mu1
import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.ue2
import com.yandex.mobile.ads.impl.z50
import com.yandex.mobile.ads.impl.z70

import app.dispatch.v1_2

class ConstantPredicate(val kind: Int) : o.a_2<Any?, Any?>,
                          com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
                          ha.l_2,
                          u9.p_2<Any>,
                          u9.i_2<Any>,
                          ri_2.a_2<ri_2>,
                          z70,
                          j20 {
    override fun a(): Array<f20> = z50.b()
    override fun a(u: Uri, m: Map<*, *>): Array<f20> = ue2.a(this, u, m)
    /**
     * Kind 0 ignores v, and any other kind casts v to mu1, so an argument of another type throws
     * ClassCastException.
     */
    override fun apply(v: Any?): Any? = when (kind) {
        0 -> false
        else -> lu0.b(v as mu1)
    }
    override fun d(vg: ViewGroup, c: ha.c_2, extras: v1_2): ha.a0_2.a_2 =
        ha.k_2(vg, c, extras)

    // Kind 10 accepts fractions in [0, 1]; every other kind accepts non-negative longs.
    override fun c(v: Any): Boolean {
        return when (kind) {
            10 -> {
                // A non-Double argument throws here; for example 0.5 and 1.0 pass, while 1.2 and
                // -0.1 fail.
                val doubleValue = v as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            else -> (v as Long) >= 0L
        }
    }

    /**
     * Any non-empty list is valid, and its contents are never inspected.
     */
    override fun isValid(list: List<Any>): Boolean {
        return list.size >= 1
    }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 = ab_2.c_2.b(bundle)

    override fun fromBundle(bundle: Bundle): ri_2 = ip0.b(bundle)
}
