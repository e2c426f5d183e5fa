/*
 * Passes SyncWorkState.UPLOADFILES to j on the object returned by isSynWorking().
 */
package document.scanner.scan.pdf.image.text.googleDrive

import app.prefs.SyncWorkState

class SetUploadFilesStatus(
    private val manager: DriveManager
) {
    fun run() {
        manager.syncStateHolder().isSynWorking()
            .j(SyncWorkState.UPLOADFILES)
    }
}
