/*
 * Runs one deferred call chosen by an integer kind, so that a single Runnable class can carry many
 * different two-argument callbacks onto a thread or executor. The constructor stores the kind and
 * two untyped arguments, and run() casts them to the types that kind expects before forwarding
 * them to one call. Instances share no state. Callers must pair each kind with arguments of the
 * matching types, or run() fails with a ClassCastException.
 */
package app.runnables

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.view.View

import androidx.fragment.app.u0_2

import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.ey0
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.pj
import com.yandex.mobile.ads.impl.s5_2
import com.yandex.mobile.ads.impl.tj
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.xc1
import com.yandex.mobile.ads.impl.z5_2

class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        // Kinds 0 to 8 each have their own branch. Any other value, including a negative one,
        // falls to the last branch, so kind 12 runs xc1.b.
        when (kind) {
            0 -> {
                val wrapper = first as CaptureSessionCallbacks.StateCallbackWrapper
                val session = second as CameraCaptureSession
                SessionStateHelper.notifyState(wrapper.callback, session)
            }
            1 -> {
                val controller: u0_2 = first as androidx.fragment.app.c_2
                val operation = second as u0_2.d_2
                controller.b(operation)
            }
            2 -> com.monetization.ads.exo.drm.f_2.a_2.f(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )
            3 -> {
                val context = first as Context
                val util = second as com.vungle.ads.internal.util.a_2
                com.vungle.ads.internal.util.a_2.a(context, util)
            }
            4 -> ad1.e(first as s5_2, second as ad1)
            5 -> ey0.b(first as ey0, second as View)
            6 -> {
                val r = first as pj
                val b = second as z5_2
                pj.d(r, b)
            }
            7 -> {
                val r = first as tj
                val b = second as z5_2
                tj.e(r, b)
            }
            8 -> {
                val set = first as Set<mh0>
                val item = second as mh0
                vf0.j(set, item)
            }
            else -> {
                val m = first as xc1
                val listener = second as m3_2
                xc1.b(m, listener)
            }
        }
    }
}
