/*
 * Holds a kind and two arguments, and run() casts them for that kind before delivering them. The
 * calls are a camera-unavailable notice, a SurfaceResult built with code 4 around a Surface, or
 * one of two static calls.
 */
package app.runnables

import android.view.Surface

import callbacks.SurfaceConsumer
import camera.SurfaceResult
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.wc1
import database.QueryHolder

class EventRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        // Any kind above 3 or below 0 takes the last branch, which needs a wc1 and an
        // AdImpressionData.
        when (kind) {
            0 -> {
                val holder = first as CameraAvailabilityManager.AvailabilityHolder
                val id = second as String
                holder.callback.onCameraUnavailable(id)
            }
            1 -> {
                val consumer = first as SurfaceConsumer
                val surface = second as Surface
                consumer.accept(SurfaceResult(4, surface))
            }
            2 -> {
                first as QueryHolder
                second as String
                // This path always fails.
                throw NullPointerException()
            }
            3 -> ty0.d(first as ty0, second as List<*>)
            else -> wc1.h(first as wc1, second as AdImpressionData)
        }
    }
}
