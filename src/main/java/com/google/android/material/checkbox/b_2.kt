/*
 * Runs one of three actions on d, chosen by c fixed at construction: 1 hands d to c_2.a.d, 2
 * finishes a delete-account activity, and any other value runs MainActivity's pending action.
 */
package com.google.android.material.checkbox

import com.vungle.ads.internal.c_2
import com.zipoapps.teldeza.ui.settings.delete_account.PhDeleteAccountActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

// Shared runnable; c selects the action run on d.
class b_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {
    override fun run() {
        when (c) {
            1 -> c_2.a.d(d as c_2)
            2 -> (d as PhDeleteAccountActivity).finish()
            else -> (d as MainActivity).runPendingAction()
        }
    }
}
