package document.scanner.scan.pdf.image.text.googleDrive

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.e_2
import androidx.work.workDataOf
import app.prefs.SyncWorkState
import cloud.zenvatro.dao.CloudDao
import com.google.android.gms.auth.api.signin.GoogleSignIn
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.AppDatabase
import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase
import document.scanner.scan.pdf.image.text.database.cloudedatabase.ImagesTable
import drive.DriveServiceHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The Drive sync, a WorkManager worker (tag "WorkManagerID"). In order: the folder tree on Drive,
 * the pages not yet on Drive uploaded (edited and original images) and marked in the documents
 * database and the mirror database, the pages missing here downloaded, the Drive files of deleted
 * pages deleted, the mirror database uploaded. The state is posted at each step and at the end;
 * a network the settings don't allow ends in ErrorInternalNOTAVALABLE, a failure in WorkingError.
 */
class DriveManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e(TAG, "Sync state post failed", e) }

    /** The settings and live state of the sync (the Koin single). */
    fun syncStateHolder(): SyncSettings = e_2.d(applicationContext as android.app.Application).a(SyncSettings::class, null, null)

    /** The step's progress, for whoever watches the work. */
    fun updateProgress(max: Int, progress: Int, message: String, indeterminate: Boolean) {
        setProgressAsync(workDataOf("max" to max, "progress" to progress, "message" to message, "indeterminate" to indeterminate))
    }

    private fun post(state: SyncWorkState) {
        scope.launch(Dispatchers.Main + exceptionHandler) { syncStateHolder().setState(state) }
    }

    override fun doWork(): Result {
        isSyncRunning = true
        scope.launch(Dispatchers.Main + exceptionHandler) { SetWorkStartStatus(this@DriveManager).run() }
        val settings = syncStateHolder()
        if (!isNetworkAllowed(applicationContext, settings.networkMode())) {
            isSyncRunning = false
            post(SyncWorkState.ErrorInternalNOTAVALABLE)
            return Result.failure()
        }
        return try {
            if (GoogleSignIn.getLastSignedInAccount(applicationContext) == null) throw IllegalStateException("Not signed in")
            sync()
            settings.setLastSycnDate(System.currentTimeMillis())
            scope.launch(Dispatchers.Main + exceptionHandler) { SyncCompleteNotifier(this@DriveManager).run() }
            nextSyncRequest(settings)?.let {
                WorkManager.getInstance(applicationContext).enqueueUniqueWork(NEXT_SYNC, ExistingWorkPolicy.REPLACE, it)
            }
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Drive sync failed", e)
            isSyncRunning = false
            post(SyncWorkState.WorkingError)
            Result.failure()
        }
    }

    private fun sync() {
        val context = applicationContext
        val driveRef = Ref.ObjectRef<DriveServiceHelper?>()
        driveRef.element = DriveServiceHelper.getInstance(context)
        val helper = driveRef.element!!
        val appFolderRef = Ref.ObjectRef<String?>()
        val databaseFolderRef = Ref.ObjectRef<String?>()
        val editedRef = Ref.ObjectRef<String?>()
        val originalRef = Ref.ObjectRef<String?>()

        // The folder tree, when the app folder is not on Drive yet.
        val appFolder = helper.searchFolder(context.getString(R.string.app_name))
        if (appFolder == null) {
            CreateAndUploadDatabase(this, appFolderRef, driveRef, databaseFolderRef, editedRef, originalRef).run()
        } else {
            val children = helper.queryFiles(appFolder.id)
            editedRef.element = children.firstOrNull { it.name == EDITED }?.id ?: helper.createFolder(EDITED, appFolder.id)
            originalRef.element = children.firstOrNull { it.name == ORIGINAL }?.id ?: helper.createFolder(ORIGINAL, appFolder.id)
        }

        val database = AppDatabase.getInstance(context)
        val mirror = e_2.d(context as android.app.Application).a(CloudeDatabase::class, null, null).getImageFolderDao()

        // The pages not yet on Drive.
        scope.launch(Dispatchers.Main + exceptionHandler) { SetUploadFilesStatus(this@DriveManager).run() }
        updateProgress(100, 0, context.getString(R.string.uploading_files_to_cloude), true)
        val pages = database.filesDao().getAll()
        for (page in pages) {
            if (page.isServerSycn != 0) continue
            val edited = File(page.filePath ?: continue)
            val original = page.originalFilePath?.let { File(it) }
            helper.uploadFile(edited, editedRef.element)
            if (original != null) helper.uploadFile(original, originalRef.element)
            page.isServerSycn = 1
            database.filesDao().update(page)
            mirror.deleteImageByName(edited.name)
            mirror.insertImages(mirrorRow(database, page, edited, original))
        }

        // The pages missing here.
        scope.launch(Dispatchers.Main + exceptionHandler) { SetDownloadFilesStatus(this@DriveManager).run() }
        updateProgress(100, 0, context.getString(R.string.downloading_files), true)
        for (page in pages) {
            page.filePath?.let { download(helper, File(it), editedRef.element) }
            page.originalFilePath?.let { download(helper, File(it), originalRef.element) }
        }

        // The Drive files of the pages deleted here.
        post(SyncWorkState.DELETE_DUP_FILES)
        updateProgress(100, 0, context.getString(R.string.delete_duplicating_files), true)
        deleteRemoved(helper, database, mirror, editedRef.element, originalRef.element)

        UploadDatabase(this, driveRef).run()
    }

    private fun mirrorRow(database: AppDatabase, page: FilesTable, edited: File, original: File?): ImagesTable {
        val group = database.groupDao().getGroupById(page.groupId)
        return ImagesTable(
            0, group?.groupName ?: "", edited.name, original?.name ?: "", 1, 0, 0, page.fileOrder,
            page.imageCropPoint1X, page.imageCropPoint1Y, page.imageCropPoint2X, page.imageCropPoint2Y,
            page.imageCropPoint3X, page.imageCropPoint3Y, page.imageCropPoint4X, page.imageCropPoint4Y, page.routeAngle
        )
    }

    private fun download(helper: DriveServiceHelper, target: File, folderId: String?) {
        if (target.exists()) return
        helper.queryFiles(folderId).firstOrNull { it.name == target.name }?.let { helper.downloadFile(it.id, target) }
    }

    private fun deleteRemoved(helper: DriveServiceHelper, database: AppDatabase, mirror: CloudDao, editedId: String?, originalId: String?) {
        // Listed once; a file deleted for one row leaves the list, since the delete dialog records
        // a page twice (first without its original's name).
        val remote = (helper.queryFiles(editedId) + helper.queryFiles(originalId)).toMutableList()
        for (row in database.getDeleteImageDao().getAll()) {
            // A whole deleted document is recorded by its name with this marker: its pages are
            // the mirror's rows of that group.
            val names = if (row.orgFileName == DELETED_GROUP) {
                mirror.allImages.filter { it.group_cloude_name == row.name }.flatMap { listOf(it.name, it.org_file_name) }
            } else {
                listOfNotNull(row.name, row.orgFileName)
            }
            val gone = remote.filter { it.name in names }
            for (file in gone) helper.deleteFile(file.id)
            remote.removeAll(gone)
            for (name in names) mirror.deleteImageByName(name)
            database.getDeleteImageDao().delete(row)
        }
    }

    companion object {
        private const val TAG = "DriveManager"
        private const val EDITED = "Edited Images"
        private const val ORIGINAL = "Original Images"
        private const val DELETED_GROUP = "delete_group_type_980"
        private const val NEXT_SYNC = "DriveSyncNext"

        @JvmStatic
        var isSyncRunning: Boolean = false

        @JvmStatic
        var isSyncing: Boolean
            get() = isSyncRunning
            set(value) {
                isSyncRunning = value
            }

        /** Whether the current connection is one the network setting (0 Wi-Fi, 1 mobile, 2 either) allows. */
        @JvmStatic
        fun isNetworkAllowed(context: Context, mode: Int): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetworkInfo
            if (network == null || !network.isConnected) return false
            return when (mode) {
                0 -> network.type == ConnectivityManager.TYPE_WIFI
                1 -> network.type == ConnectivityManager.TYPE_MOBILE
                else -> network.type == ConnectivityManager.TYPE_WIFI || network.type == ConnectivityManager.TYPE_MOBILE
            }
        }

        /**
         * The next sync the interval setting asks for (none for "only when I tap"), over the
         * network the setting allows.
         */
        @JvmStatic
        fun nextSyncRequest(settings: SyncSettings): OneTimeWorkRequest? {
            val hours = when (settings.dataSysnInterval) {
                0 -> 24L
                2 -> 1L
                3 -> 2L
                4 -> 24L * 7
                5 -> 24L * 30
                else -> return null
            }
            val network = when (settings.networkMode()) {
                0 -> NetworkType.UNMETERED
                1 -> NetworkType.METERED
                else -> NetworkType.CONNECTED
            }
            return OneTimeWorkRequest.Builder(DriveManager::class.java)
                .addTag("WorkManagerID")
                .setInitialDelay(hours, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(network).build())
                .build()
        }
    }
}
