/*
 * Sets up the Drive folder tree for a sync. It reports progress and launches SetFolderExecStatus
 * on the main dispatcher. It then creates a folder named after the app at the root, and three
 * child folders named DataBase, Edited Images and Original Images inside it. Each new folder id is
 * written into a Ref holder the caller passed in, so the caller reads the ids after run returns.
 */
package document.scanner.scan.pdf.image.text.googleDrive

import document.scanner.scan.pdf.image.text.R

import drive.DriveServiceHelper

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateAndUploadDatabase(
    private val manager: DriveManager,
    private val appFolderIdRef: Ref.ObjectRef<String?>,
    private val driveServiceRef: Ref.ObjectRef<DriveServiceHelper?>,
    private val databaseFolderIdRef: Ref.ObjectRef<String?>,
    private val editedImagesFolderIdRef: Ref.ObjectRef<String?>,
    private val originalImagesFolderIdRef: Ref.ObjectRef<String?>
) {
    fun run() {
        val context = manager.getApplicationContext()
        val message = context.getString(R.string.create_and_upload_database)
        manager.updateProgress(100, 0, message, true)
        // The status step is launched and not awaited, so it runs on the main thread while folder
        // creation goes on in the calling thread, in no fixed order.
        manager.scope.launch(Dispatchers.Main + manager.exceptionHandler) {
            SetFolderExecStatus(manager).run()
        }
        // ایجاد دایرکتوری‌های مورد نیاز
        appFolderIdRef.element = driveServiceRef.element?.createFolder(
            manager.getApplicationContext().getString(R.string.app_name),
            ""
        )
        databaseFolderIdRef.element = driveServiceRef.element?.createFolder("DataBase", appFolderIdRef.element)
        editedImagesFolderIdRef.element = driveServiceRef.element?.createFolder("Edited Images", appFolderIdRef.element)
        originalImagesFolderIdRef.element = driveServiceRef.element!!.createFolder("Original Images", appFolderIdRef.element)
    }
}
