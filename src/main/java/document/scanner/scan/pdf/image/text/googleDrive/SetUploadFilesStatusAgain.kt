/*
 * Passes SyncWorkState.UPLOADFILES to j, with the same code as SetUploadFilesStatus.
 */
package document.scanner.scan.pdf.image.text.googleDrive

import app.prefs.SyncWorkState

class SetUploadFilesStatusAgain(
    private val manager: DriveManager
) {
    fun run() {
        manager.syncStateHolder().isSynWorking()
            .j(SyncWorkState.UPLOADFILES)
    }
}
