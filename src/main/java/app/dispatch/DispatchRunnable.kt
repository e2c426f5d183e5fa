/*
 * Packs a deferred action into a Runnable. kind picks a branch, and first and second are cast to
 * the types that branch needs, so wrong arguments only fail with ClassCastException when run is
 * called. The branches release a surface and texture pair, pass a wrapped surface or a future's
 * value to listeners, or forward the pair to a static function.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.view.Surface

import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.uy0

class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    /**
     * The secondary constructor fixes kind 2, so run later wraps the surface with code 3 and hands
     * it to listener.
     */
    constructor(listener: o1.a_2<z.h_2>, surface: Surface) : this(
        kind = 2,
        first = surface,
        second = listener,
    )

    override fun run() {
        when (kind) {
            0 -> {
                val surface = first as Surface
                val texture = second as SurfaceTexture
                surface.release()
                texture.release()
            }
            1 -> {
                val consumer = first as z.b_2
                val runnable = second as androidx.camera.core.impl.h1_2.a_2
                runnable.a(consumer)
            }
            2 -> {
                val listener = second as o1.a_2<z.h_2>
                val surface = first as Surface
                listener.accept(z.h_2(3, surface))
            }
            3 -> {
                val listeners = first as List<p3.a_2>
                val future = second as r3.g_2
                // Each listener receives the same future.e value in list order, and an empty list
                // does nothing.
                listeners.forEach { listener -> listener.a(future.e) }
            }
            4 -> {
                com.applovin.exoplayer2.b.g_2.a_2.d(
                    first as com.applovin.exoplayer2.b.g_2.a_2,
                    second as Exception
                )
            }
            5 -> {
                com.vungle.ads.internal.network.e_2.b(
                    first as com.vungle.ads.internal.network.e_2,
                    second as String
                )
            }
            else -> {
                ty0.c(first as ty0, second as uy0)
            }
        }
    }
}
