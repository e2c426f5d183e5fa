/*
 * Copies the file at the activity's filePath into a new output file and saves a group for it. It
 * then reloads that group and, on the main thread, closes the progress dialog and opens the main
 * screen for that group. The group id and group are written into the caller's Ref holders. The
 * copy and the database lookup run on the calling thread; only the UI steps move to
 * Dispatchers.Main.
 */
package app.importer

import app.dialogs.ProgressDialogHelper
import android.content.Intent
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.helpers.ActivityHelper
import app.util3.DocumentHelper
import app.util3.AppUtils.copyStream

class ImportImagesCoroutine(
    private val scope: CoroutineScope,
    private val activity: ImportPdfActivity,
    private val groupIdRef: Ref.LongRef,
    private val groupRef: Ref.ObjectRef<GroupTable?>
) {

    fun run() {
        val outputFile: File
        val filePath = activity.filePath
        // With no source path, nothing is copied, saved or launched, and the progress dialog is
        // left open.
        if (filePath.isNullOrEmpty()) return
        outputFile = activity.createOutputFile()
        copyStream(FileInputStream(filePath), outputFile)
        groupIdRef.element = ImportPdfActivity.saveGroup(activity)
        // The group is reloaded using the id that saveGroup returned; a null result decides below
        // that no extras are attached.
        groupRef.element = DocumentHelper.getInjected()
            .database()
            .groupDao()
            .getGroupById(groupIdRef.element.toInt())

        scope.launch(Dispatchers.Main) {
            // The dismissal is skipped when the activity is finishing or destroyed, but the
            // navigation below still runs.
            if (!activity.isFinishing && !activity.isDestroyed) {
                ProgressDialogHelper.dismissProgress()
            }

            val launchMainIntent = Intent(activity.applicationContext, MainActivity::class.java)
            // The extras are added only when the group was found; otherwise the main screen opens
            // without them.
            groupRef.element?.let {
                launchMainIntent.putExtra(
                    "GROUP_ID",
                    groupIdRef.element
                )
                launchMainIntent.putExtra("GROUP_ITEM", it)
            }
            // This assignment replaces any flags the intent already had instead of adding to them.
            launchMainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(launchMainIntent)
            // Finishing comes after startActivity so the main screen is started before this screen
            // closes and plays its exit animation.
            activity.finish()
            ActivityHelper.animateFinish(activity)
        }
    }
}
