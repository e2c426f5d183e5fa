/*
 * Prepares the crop screen from its launch intent and the current scan session. It reads the file
 * being edited and the retake flag, then toggles the back and delete controls. It builds one list
 * entry per session file off the main thread and decodes the first image together with its crop
 * points. initializeCropping awaits scanCroppingFiles, which fills filesList, currentBitmap and
 * cropPoints on the activity, and only then binds them to the crop view, arrows and page counter.
 */
package app.listeners

import app.analytics.AnalyticsLogger
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import app.prefs.ScanSessionHolder
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper

class InitializeCroppingCoroutine  // Constructor to pass necessary data
    (private val activity: CropingModifiedActivity) {
    // Must be called from a coroutine. asyncScope only hosts the IO job, and the view updates
    // after await run back in the caller's context.
    suspend fun initializeCropping(asyncScope: CoroutineScope) {
        val intent = activity.intent
        if (intent.hasExtra("ITEM_FILE_NEXT")) {
            val f = intent.getParcelableExtra<FilesTable>("ITEM_FILE_NEXT")
            if (f != null) {
                activity.fileItem = f
            }
        }
        if (activity.intent.hasExtra("CRAMRA_RETAKE_IMAGE")) {
            activity.isRetake = true
            AnalyticsLogger.tag("Cropping_Screen_Events").log("retake_clicked")
        }
        // Editing an existing file shows move_back, hides delete and adopts the file's group id. A
        // fresh scan does the reverse.
        if (activity.fileItem == null) {
            activity.move_back.visibility = View.GONE
            activity.delet_image.visibility = View.VISIBLE
        } else {
            activity.groupId = activity.fileItem!!.groupId
            activity.move_back.visibility = View.VISIBLE
            activity.delet_image.visibility = View.GONE
        }
        // With no session files the method stops here, so the crop view, arrows and counter are
        // left unset.
        if (ScanSessionHolder.INSTANCE.files == null) {
            return
        }
        // await suspends until the IO work finishes and rethrows any exception it raised, so
        // filesList and the bitmap are complete before the views below read them.
        val it = asyncScope.async(Dispatchers.IO) { scanCroppingFiles() }
        it.await()

        // Only a single file hides the left/right arrows; zero files or more than one shows them.
        if (activity.filesList.size == 1) {
            activity.root_move_left_right.visibility = View.GONE
        } else {
            activity.root_move_left_right.visibility = View.VISIBLE
        }
        if (activity.fileItem != null) {
            activity.rotate_image.setAngle(activity.fileItem!!.routeAngle)
        }
        val ivCrop = activity.iv_crop
        if (activity.currentBitmap != null) {
            ivCrop.setImageBitmap(activity.currentBitmap)
        }
        if (activity.cropPoints != null) {
            ivCrop.setCropPoints(activity.cropPoints)
        }
        // The counter always starts on the first page; for example, three session files give "1 /
        // 3".
        activity.tv_textcount.setText(1.toString() + " / " + activity.filesList.size)
        activity.updateCropState(false)
    }

    // Runs on the IO dispatcher and writes only activity fields, not views, appending to filesList
    // without clearing it. A retake keeps the edited file's id but resets the angle and
    // auto-detects corners. Editing copies the saved angle and corners to every entry. A new scan
    // uses angle 0 and auto-detection.
    private suspend fun scanCroppingFiles() {
        if (activity.fileItem != null) {
            if (activity.isRetake) {
                val fl = ScanSessionHolder.INSTANCE.files
                if (fl != null && fl.size > 0) {
                    for (f in fl) {
                        val file = FilesTable()

                        activity.fileItem?.let { file.fileId = it.fileId }
                        file.originalFilePath = f.getAbsolutePath()
                        file.routeAngle = 0
                        activity.filesList.add(file)
                    }
                }
                if (activity.filesList.size > 0) {
                    val srcPath =
                        activity.filesList[0].originalFilePath

                    val editedPath = CropingModifiedActivity.prepareImagePath(
                        activity,
                        activity, srcPath
                    )

                    // When prepareImagePath returns null, decoding is skipped, currentBitmap stays
                    // null and no corners are detected.
                    activity.currentBitmap = editedPath?.let { BitmapFactory.decodeFile(it) }

                    activity.currentBitmap?.let { activity.cropPoints = SmartCropper.scan(it) }
                }
            } else {
                val fl = ScanSessionHolder.INSTANCE.files
                if (fl != null && fl.size > 0) {
                    for (f in fl) {
                        val file = FilesTable()


                        activity.fileItem?.let { file.fileId = it.fileId }
                        file.originalFilePath = f.getAbsolutePath()
                        // The saved rotation and all four corner points are copied onto every
                        // session file, not only the first.
                        file.routeAngle = activity.fileItem!!.routeAngle
                        file.imageCropPoint1X = activity.fileItem!!.imageCropPoint1X
                        file.imageCropPoint1Y = activity.fileItem!!.imageCropPoint1Y
                        file.imageCropPoint2X = activity.fileItem!!.imageCropPoint2X
                        file.imageCropPoint2Y = activity.fileItem!!.imageCropPoint2Y
                        file.imageCropPoint3X = activity.fileItem!!.imageCropPoint3X
                        file.imageCropPoint3Y = activity.fileItem!!.imageCropPoint3Y
                        file.imageCropPoint4X = activity.fileItem!!.imageCropPoint4X
                        file.imageCropPoint4Y = activity.fileItem!!.imageCropPoint4Y
                        activity.filesList.add(file)
                    }
                }
                if (activity.filesList.size > 0) {
                    val srcPath =
                        activity.filesList[0].originalFilePath


                    val editedPath = CropingModifiedActivity.prepareImagePath(
                        activity,
                        activity,
                        srcPath
                    )


                    activity.currentBitmap = editedPath?.let { BitmapFactory.decodeFile(it) }

                    val points = CropingModifiedActivity.getCropPoints(activity.fileItem!!)
                    activity.cropPoints = points

                    // An x of -1 marks crop points that were never saved, so detect them again
                    if (points.size > 0) {
                        val dd = points[0]
                        if (dd?.x == -1) {
                            activity.currentBitmap?.let { activity.cropPoints = SmartCropper.scan(it) }
                        }
                    }
                }
            }
        } else {
            // Only this path catches exceptions, logging them and still reaching the cropState
            // reset. An exception in the other two paths propagates to the await above.
            try {
                val fl = ScanSessionHolder.INSTANCE.files
                if (fl != null && fl.size > 0) {
                    for (f in fl) {
                        val file = FilesTable()

                        file.originalFilePath = f.getAbsolutePath()
                        file.routeAngle = 0
                        activity.filesList.add(file)
                    }
                    if (activity.filesList.size > 0) {
                        val srcPath =
                            activity.filesList[0].originalFilePath
                        val editedPath =
                            CropingModifiedActivity.prepareImagePath(
                                activity,
                                activity,
                                srcPath
                            )
                        activity.currentBitmap = editedPath?.let { BitmapFactory.decodeFile(it) }
                        activity.currentBitmap?.let { activity.cropPoints = SmartCropper.scan(it) }
                    }
                }
            } catch (e: Exception) {
                Log.e("InitializeCropping", "Loading session files failed", e)
            }
        }
        // cropState is reset to 0 after every path that returns normally.
        activity.cropState = 0
    }
}
