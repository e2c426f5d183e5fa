/*
 * Saves a group for images the activity already holds, loads that group back, then closes the
 * progress dialog on the main thread and opens the main screen with the group's id and row. Unlike
 * the single-file import, nothing is copied first. The saved id and group are left in the caller's
 * Ref holders.
 */
package app.importer

import app.dialogs.ProgressDialogHelper
import android.content.Intent
import android.util.Log
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.helpers.ActivityHelper
import app.util3.DocumentHelper

class ImportMultipleImagesCoroutine(
    private val scope: CoroutineScope,
    private val groupIdRef: Ref.LongRef,
    private val activity: ImportPdfActivity,
    private val groupRef: Ref.ObjectRef<GroupTable?>
) {

    fun run() {
        groupIdRef.element = ImportPdfActivity.saveGroup(activity)
        // If getGroupById returns null, GROUP_ID and GROUP_ITEM are left off the intent built
        // below.
        groupRef.element = DocumentHelper.getInjected()
            .database()
            .groupDao()
            .getGroupById(groupIdRef.element.toInt())

        scope.launch(Dispatchers.Main) {
            // The dialog is dismissed only while the activity is alive; the navigation continues
            // either way.
            if (!activity.isFinishing && !activity.isDestroyed) {
                ProgressDialogHelper.dismissProgress()
            }

            val launchMainIntent =
                Intent(activity.applicationContext, MainActivity::class.java)
            groupRef.element?.let {
                launchMainIntent.putExtra(
                    "GROUP_ID",
                    groupIdRef.element
                )
                launchMainIntent.putExtra("GROUP_ITEM", it)
            }
            Log.e("CHECKING", "importMultipleImagesLogic: ")
            launchMainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(launchMainIntent)
            // The finish animation is applied only after this activity has been told to finish.
            activity.finish()
            ActivityHelper.animateFinish(activity)
        }
    }
}
