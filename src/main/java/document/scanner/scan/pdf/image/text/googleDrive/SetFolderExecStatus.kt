/*
 * Passes SyncWorkState.FOLDER_EXEC to j. CreateAndUploadDatabase launches this on the main
 * dispatcher.
 */
package document.scanner.scan.pdf.image.text.googleDrive

import app.prefs.SyncWorkState

class SetFolderExecStatus(
    private val manager: DriveManager
) {
    fun run() {
        manager.syncStateHolder().isSynWorking()
            .j(SyncWorkState.FOLDER_EXEC)
    }
}
