/*
 * Passes SyncWorkState.DOWNLOAD_FILES to j on the object returned by isSynWorking().
 */
package document.scanner.scan.pdf.image.text.googleDrive

import app.prefs.SyncWorkState

class SetDownloadFilesStatus(
    private val manager: DriveManager
) {
    fun run() {
        manager.syncStateHolder().isSynWorking()
            .j(SyncWorkState.DOWNLOAD_FILES)
    }
}
