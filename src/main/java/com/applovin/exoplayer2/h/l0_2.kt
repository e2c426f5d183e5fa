/*
 * Adapts one stored object c to four callback interfaces, and each override casts c to the one
 * type it needs. Only the interface that matches c's runtime type can be used without a
 * ClassCastException. Confirming reloads a PDF reader, the extractor factory forwards c to
 * u_2.a_2.b, and the critical section runs an event store clean-up.
 */
package com.applovin.exoplayer2.h

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import app.helpers.PermissionHelper as BaseDialogFragment
import tasks.TaskCallback

// Shared callback; c holds the object the invoked callback works on.
class l0_2(@JvmField val c: Any) : s_2.a_2, SynchronizationGuard.CriticalSection<Any?>,
    BaseDialogFragment.ConfirmCallback, TaskCallback {

    override fun onConfirm() {
        val activity = c as PDFReaderScreenActivity
        // Passes the viewer's current page and open mode back into reloadAtPage. fileUri must be
        // set, or the !! throws before any reload.
        PDFReaderScreenActivity.reloadAtPage(
            activity, activity.fileUri!!, activity.fileName, activity.fileItem,
            activity.pdfViewer.currentPage, activity.openMode
        )
    }

    override fun createProgressiveMediaExtractor(): s_2 = u_2.a_2.b(c as com.applovin.exoplayer2.e.l_2)

    /**
     * The clean-up's return value is handed back unchanged as the critical section's result.
     */
    override fun execute(): Any? = (c as EventStore).cleanUp()
}
