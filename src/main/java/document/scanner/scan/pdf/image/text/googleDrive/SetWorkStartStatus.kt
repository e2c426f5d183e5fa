/*
 * Passes SyncWorkState.WorkStart to j on the object returned by isSynWorking().
 */
package document.scanner.scan.pdf.image.text.googleDrive

import app.prefs.SyncWorkState

class SetWorkStartStatus(
    private val manager: DriveManager
) {
    fun run() {
        manager.syncStateHolder().isSynWorking()
            .j(SyncWorkState.WorkStart)
    }
}
