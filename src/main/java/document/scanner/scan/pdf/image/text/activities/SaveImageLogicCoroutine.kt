/*
 * Flattens the signature editing layout into one bitmap, saves it as the current page's image and
 * then closes the activity. invokeSuspend hides sticker controls, runs SaveImageTask on a
 * background dispatcher and waits for it, and only then clears the stickers, sets RESULT_OK and
 * finishes. SaveImageTask writes the bitmap to a new private file and, if the setting is on,
 * copies it to the gallery. It then records the previous page file in DeleteImagesTable, points
 * the page at the new path and may also make the new image its group's photo.
 */
package document.scanner.scan.pdf.image.text.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.async
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable
import app.files.AppHelper.Companion.createPrivateImageFile
import app.helpers.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.IntRef as v_2
import app.listeners.BitmapFileUtils
import app.util3.DocumentHelper
import java.io.File

class SaveImageLogicCoroutine(
    val activity: SignatureActivity,
    val pageRef: v_2,
) {

    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        // Controls are hidden before rendering so container.draw does not paint them into the
        // saved image.
        SignatureActivity.stickers().forEach { it.hideControls() }

        // await suspends until the save is done, so the stickers are cleared and the activity
        // finished only after the page record has been written.
        coroutineScope.async(Dispatchers.IO + activity.dispatcher) {
            SaveImageTask(activity, pageRef).invokeSuspend()
        }.await()

        SignatureActivity.stickers().clear()
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
        ActivityHelper.finishFlow(activity)
    }

    class SaveImageTask(
        val activity: SignatureActivity,
        val pageRef: v_2,
    ) {
        suspend fun invokeSuspend() {
            val imageFile = Ref.ObjectRef<File>()
            imageFile.element = activity.createPrivateImageFile()
            val container = activity.rootImageLayout
            var flattened: Bitmap? = null

            try {
                // The bitmap takes the layout's current size; a zero width or height makes
                // createBitmap throw, which is caught below and leaves flattened null.
                val output = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(output)
                val bg = container.background
                // The background is painted first, or plain white if there is none, so empty areas
                // are not left transparent in the ARGB output.
                if (bg != null) bg.draw(canvas) else canvas.drawColor(android.graphics.Color.WHITE)
                container.draw(canvas)
                flattened = output
            } catch (_: Exception) {
                // Rendering failed; the bitmap stays null.
            }
            // If rendering failed, nothing is written to storage, the gallery or the database.
            if (flattened == null) return

            BitmapFileUtils.saveBitmap(flattened, imageFile.element)

            if (activity.appPreferences.value.settings().saveToGallery()) {
                // The page number becomes the gallery folder name; for example, pageRef.element 3
                // gives the folder "3".
                DocumentHelper.saveBitmapToGallery(
                    bitmap = flattened,
                    context = activity,
                    folderName = pageRef.element.toString(),
                )
            }

            // Recycling comes after both writes, because the bitmap cannot be drawn from once
            // recycled.
            flattened.recycle()

            val oldFile = File(activity.currentPage().filePath)
            if (oldFile.exists()) {
                // The previous image is recorded by file name, plus the name of the page's
                // original file when it has one.
                val deleteRecord = Ref.ObjectRef<DeleteImagesTable>()
                deleteRecord.element = DeleteImagesTable()
                deleteRecord.element.name = oldFile.name
                if (activity.currentPage().originalFilePath != null) {
                    deleteRecord.element.orgFileName = File(activity.currentPage().originalFilePath.toString()).name
                }
                DocumentHelper.getInjected().appDatabase().deleteImagesDao().insert(deleteRecord.element)
                oldFile.deleteOnExit()
            }

            val page = activity.currentPage()
            page.filePath = imageFile.element.absolutePath
            activity.currentPage()
            DocumentHelper.getInjected().appDatabase().pagesDao().update(activity.currentPage())

            try {
                // The group photo is replaced only while sharedFlag is 0; setting it to -1 stops
                // later saves from replacing it again. Errors here are swallowed, so the page
                // update above stays in place.
                if (EditImageActivity.sharedFlag == 0) {
                    val group = DocumentHelper.getInjected().appDatabase().groupDao().getById(activity.currentPage().groupId)
                    if (group != null) {
                        group.groupPhotoPath = imageFile.element.absolutePath
                        DocumentHelper.getInjected().appDatabase().groupDao().update(group)
                    }
                    EditImageActivity.sharedFlag = -1
                }
            } catch (_: Exception) {
                // Errors while updating the group are ignored.
            }
        }
    }
}
