/*
 * Exposes one object c through six callback interfaces, each override casting c to the single type
 * it serves. The list getter, an sg1 callback, a preference click handler, an upload critical
 * section and an output buffer releaser all share the same c. Calling any interface that doesn't
 * match c's runtime type throws ClassCastException.
 */
package com.applovin.exoplayer2.i

import androidx.preference.Preference
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.yandex.mobile.ads.impl.sg1
import data.ListHolder
import sources.ListSource

// Shared listener; c holds the object the invoked callback works on.
class o_2(@JvmField val c: Any) : com.applovin.exoplayer2.c.i_2.a_2,
    SynchronizationGuard.CriticalSection<Any?>, sg1.b_2, ListHolder.Getter, ListSource.Provider,
    Preference.OnPreferenceClickListener {

    /**
     * Returns c itself rather than a copy, so later changes to that list show through this getter.
     */
    override fun getList(): List<*> = c as List<*>

    override fun a(sg: sg1, i: Int) {
        com.monetization.ads.exo.offline.c_2.b(c as com.monetization.ads.exo.offline.c_2, sg, i)
    }

    /**
     * The click is always reported as handled by returning true, even when nothing is passed on.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val settings = c as com.zipoapps.teldeza.ui.settings.b_2
        val config = settings.k
        // Both k and its D must be non-null before D reaches settings.l.b; if either is null the
        // click does nothing else.
        if (config != null) {
            val value = config.D
            if (value != null) {
                settings.l.b(value)
            }
        }
        return true
    }

    override fun execute(): Any? = Uploader.i(c as Uploader)

    /**
     * The buffer must actually be a k_2, or the cast throws before d_2.a runs.
     */
    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        (c as d_2).a(buffer as k_2)
    }
}
