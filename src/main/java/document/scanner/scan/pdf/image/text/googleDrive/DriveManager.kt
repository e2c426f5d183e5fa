package document.scanner.scan.pdf.image.text.googleDrive

/**
 * The Drive sync. For now only its "sync running" flag, which the sync steps write as
 * isSyncRunning and the documents list reads as isSyncing; the Drive sync work comes with its issue.
 */
class DriveManager {
    companion object {
        @JvmStatic
        var isSyncRunning: Boolean = false

        @JvmStatic
        var isSyncing: Boolean
            get() = isSyncRunning
            set(value) {
                isSyncRunning = value
            }
    }
}
