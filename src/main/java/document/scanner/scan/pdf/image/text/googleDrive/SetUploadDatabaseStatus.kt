/*
 * Passes SyncWorkState.UPLOAD_DATABASE to j. UploadDatabase launches this on the main dispatcher.
 */
package document.scanner.scan.pdf.image.text.googleDrive

import app.prefs.SyncWorkState

class SetUploadDatabaseStatus(
    private val manager: DriveManager
) {
    fun run() {
        manager.syncStateHolder().isSynWorking()
            .j(SyncWorkState.UPLOAD_DATABASE)
    }
}
