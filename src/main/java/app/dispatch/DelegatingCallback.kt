/*
 * Routes each callback to one stored target and casts it for each interface. a returns the target
 * as a list, and onConfirm starts the picker's first image load. c hands the completer on and
 * returns a fixed label, while execute returns what WorkInitializer.a gives for the target.
 */
package app.dispatch

import app.helpers.PermissionHelper.ConfirmCallback

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet

import app.dispatch.q0_2

class DelegatingCallback(val target: Any)
    : t0.b_2.c_2<Any?>,
       SynchronizationGuard.CriticalSection<Any?>,
       ha.d_2.g_2,
       ConfirmCallback {
    override fun a(): List<*> = target as List<*>
    override fun onConfirm() {
        val activity = target as NaraePickerActivity
        // A fresh ImagesLoadedCallback bound to the same activity receives the loaded images.
        PickerSet.loadImageFirst(activity, NaraePickerActivity.ImagesLoadedCallback(activity))
    }
    override fun c(completer: t0.b_2.a_2<Any?>): Any {
        (target as q0_2.f_2).a.j.a(completer, true)
        return "TorchOn"
    }
    override fun execute(): Any? = WorkInitializer.a(target as WorkInitializer)
}
