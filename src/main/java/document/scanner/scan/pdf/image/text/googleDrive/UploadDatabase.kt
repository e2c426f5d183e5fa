/*
 * Replaces the Drive copy of the local databases. It reports progress and launches
 * SetUploadDatabaseStatus, then submits a DeleteFileTask for any existing DataBase folder. Next it
 * creates a new DataBase folder under the app folder and uploads three local database files into
 * it, in order. The result is whatever the last uploadFile call returns, or null when
 * driveServiceRef holds null at that point.
 */
package document.scanner.scan.pdf.image.text.googleDrive

import com.google.android.gms.tasks.Tasks

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase

import drive.DeleteFileTask
import drive.DriveServiceHelper

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadDatabase(
    private val manager: DriveManager,
    private val driveServiceRef: Ref.ObjectRef<DriveServiceHelper?>
) {
    fun run(): String? {
        val context = manager.getApplicationContext()
        val message = context.getString(R.string.uploading_database)
        manager.updateProgress(100, 0, message, true)
        manager.scope.launch(Dispatchers.Main + manager.exceptionHandler) {
            SetUploadDatabaseStatus(manager).run()
        }
        // Stays empty unless the app folder (app_name, as CreateAndUploadDatabase names it) is found.
        val folderIdRef = Ref.ObjectRef<String>()
        folderIdRef.element = ""
        val dataBaseFolder = driveServiceRef.element!!.searchFolder("DataBase")
        if (dataBaseFolder != null) {
            val helper = driveServiceRef.element!!
            // Tasks.call hands the delete to the helper's executor and returns a Task without
            // waiting on it, so the delete may still be running while the code below executes.
            Tasks.call(helper.executor, DeleteFileTask(dataBaseFolder.getId(), helper))
        }
        val mainFolder = driveServiceRef.element!!.searchFolder(manager.getApplicationContext().getString(R.string.app_name))
        if (mainFolder != null) {
            folderIdRef.element = mainFolder.getId()
        }
        // If the app folder was not found, folderIdRef still holds the empty string, and that
        // empty string is passed as the parent id here.
        val dbFolder = driveServiceRef.element?.createFolder("DataBase", folderIdRef.element)

        // اتصال به فایل‌های دیتابیس داخلی
        val dbFile1 = manager.getApplicationContext().getDatabasePath("cloude-database")
        val dbFile2 = manager.getApplicationContext().getDatabasePath(CloudeDatabase.l)
        val dbFile3 = manager.getApplicationContext().getDatabasePath(CloudeDatabase.m)

        driveServiceRef.element?.uploadFile(dbFile1, dbFolder)
        manager.scope.launch(Dispatchers.Main + manager.exceptionHandler) {
            EmptyDatabaseStep().run()
        }
        driveServiceRef.element?.uploadFile(dbFile2, dbFolder)
        return driveServiceRef.element?.uploadFile(dbFile3, dbFolder)
    }
}
