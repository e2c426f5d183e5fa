/*
 * Ends a sync run. It passes SyncWorkState.WorkDone to j, clears the shared
 * DriveManager.isSyncRunning flag, and then shows a short completion toast.
 */
package document.scanner.scan.pdf.image.text.googleDrive

import android.widget.Toast

import app.prefs.SyncWorkState

import document.scanner.scan.pdf.image.text.R

class SyncCompleteNotifier(
    private val manager: DriveManager
) {
    fun run() {
        manager.syncStateHolder().isSynWorking()
            .j(SyncWorkState.WorkDone)
        DriveManager.isSyncRunning = false
        // Any exception from building or showing the toast is swallowed, so the state and flag set
        // above stay in place either way.
        try {
            Toast.makeText(
                manager.getApplicationContext(),
                manager.getApplicationContext().getString(R.string.sync_complete),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            // No-op
        }
    }
}
