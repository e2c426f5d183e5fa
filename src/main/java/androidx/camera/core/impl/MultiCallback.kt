/*
 * A single class that implements several unrelated callback interfaces. The [tag] given at
 * construction is read only by validate(), so every other override behaves the same for all
 * instances. The overrides with logic validate a number against a range, require a non-empty list,
 * forward a remote-config fetch response, and convert stored WorkSpec.WorkInfoPojo rows into
 * WorkManager WorkInfo objects. The remaining overrides pass straight through to static helpers.
 */
package androidx.camera.core.impl

import android.net.Uri
import android.os.Bundle
import androidx.work.Data
import androidx.work.WorkInfo
import app.arch.Mapper
import app.validation.ListValidator
import app.validation.ValueValidator
import app.work.WorkSpec
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.i.ac_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.p_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.uu1
import java.util.UUID

// Shared callback; the check done by validate() depends on [tag].
class MultiCallback(val tag: Int) :
    Mapper, l_2, g_2.a_2, ShapeAppearanceModel.CornerSizeUnaryOperator,
    SuccessContinuation<Any?, Any?>, ValueValidator, ListValidator, ri_2.a_2 {
    override fun a_7(uri: Uri, map: Map<*, *>): Array<h_2> {
        return b0_2.a(this, uri, map)
    }

    override fun apply(size: CornerSize): CornerSize = MaskableFrameLayout.b(size)

    /**
     * The tag decides the expected type. Tags 7 and 12 cast to Double: 7 accepts 0.0 through 1.0
     * inclusive, so 1.5 fails, and 12 accepts anything at or above 0.0. Every other tag, including
     * unlisted ones, casts to Long and accepts 0 or more. A null or wrongly typed value throws
     * instead of returning false.
     */
    override fun validate(o1: Any?): Boolean {
        return when (tag) {
            6 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            7 -> {
                val doubleValue = o1 as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }

            8 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            9 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            10 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            12 -> {
                val doubleValue = o1 as Double
                doubleValue >= 0.0
            }

            13 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            14 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            15 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            16 -> {
                val longValue = o1 as Long
                longValue >= 0L
            }

            else -> {
                val longValue = o1 as Long
                longValue >= 0L
            }
        }
    }

    override fun createExtractors(): Array<h_2> = ac_2.e()

    override fun fromBundle_2(bundle: Bundle): g_2 =
        p_2.b(bundle)

    /**
     * Fails only on an empty list; a single element passes.
     */
    override fun isValid(list: List<*>): Boolean {
        return list.size >= 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(o1: Any?): Task<Any?> {
        // The cast assumes this continuation follows a task whose result is a
        // ConfigFetchHandler.FetchResponse; any other result type throws ClassCastException.
        val update = o1
        return FirebaseRemoteConfig.a(update as ConfigFetchHandler.FetchResponse) as Task<Any?>
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o1: Any?): Any? {
        // A null input yields null rather than an empty list. Otherwise each row maps to one
        // WorkInfo, in the same order.
        val list = (o1 as List<WorkSpec.WorkInfoPojo>?)
        // Only the first stored progress Data is kept, with Data.EMPTY when there is none. A
        // non-zero intervalDuration marks the work as periodic and fills periodicityInfo. Only
        // ENQUEUED rows get a computed next run time, and every other state gets Long.MAX_VALUE.
        // The first flag passed to calculateNextRunTime is true once an enqueued row has run at
        // least once. A malformed id makes UUID.fromString throw.
        val list1 =
            list?.map { entity ->
                WorkInfo(
                    id = UUID.fromString(entity.id),
                    state = entity.state,
                    tags = HashSet(entity.tags),
                    outputData = entity.output,
                    progress = entity.progress.firstOrNull() ?: Data.EMPTY,
                    runAttemptCount = entity.runAttemptCount,
                    generation = entity.generation,
                    constraints = entity.constraints,
                    initialDelayMillis = entity.initialDelay,
                    periodicityInfo = if (entity.intervalDuration != 0L) WorkInfo.PeriodicityInfo(
                        entity.intervalDuration,
                        entity.flexDuration
                    ) else null,
                    nextScheduleTimeMillis = if (entity.state == WorkInfo.State.ENQUEUED) WorkSpec.calculateNextRunTime(
                        entity.state == WorkInfo.State.ENQUEUED && entity.runAttemptCount > 0,
                        entity.runAttemptCount,
                        entity.backoffPolicy,
                        entity.backoffDelayDuration,
                        entity.lastEnqueueTime,
                        entity.periodCount,
                        entity.intervalDuration != 0L,
                        entity.initialDelay,
                        entity.flexDuration,
                        entity.intervalDuration,
                        entity.nextScheduleTimeOverride
                    ) else Long.MAX_VALUE,
                    stopReason = entity.stopReason
                )
            }
        return list1
    }

    override fun fromBundle(bundle: Bundle): ri_2 {
        return uu1.b(bundle)
    }
}
