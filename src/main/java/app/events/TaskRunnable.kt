/*
 * Runs one of seven fixed jobs on a target picked by kind. The jobs range from clearing a pending
 * runnable to refreshing the camera screen after a capture. Each branch casts the target to its
 * own type, so a kind outside 0 to 5 reaches the delete-dialog branch.
 */
package app.events

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View

import app.dialogs.DeleteDialog

import com.google.common.collect.Streams

import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

import java.io.File
import java.util.stream.LongStream

class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * The pending runnable runs at most once: it is cleared after it runs, so a repeat of this
     * task does nothing.
     */
    private fun run0() {
        val helper = target as ComponentActivity.PendingRunnable
        val runnable = helper.runnable
        if (runnable != null) {
            runnable.run()
            helper.runnable = null
        }
    }

    private fun run1() {
        val task = target as u2.n_2
        val tracker = task.b
        val observer = task.e
        // Only the removal of the observer is done under the lock on tracker.j. The database is
        // touched only when tracker.i.c returns true for the removed entry's items and the
        // database is open.
        val removed = synchronized(tracker.j) {
            tracker.j.c(observer)
        }
        if (removed != null) {
            if (tracker.i.c(*removed.b)) {
                val database = tracker.a
                val db = database.a
                if (db != null && db.isOpen) {
                    tracker.d(database.g().writableDatabase)
                }
            }
        }
    }

    private fun run2() {
        val job = target as hf.o1_2
        job.a(null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun run3() {
        Streams.i(target as Array<LongStream>)
    }

    private fun run4() {
        val cameViewActivity = target as CameViewActivity
        val images = cameViewActivity.imagesList
        // The newest capture is the last list entry, so an empty list throws
        // IndexOutOfBoundsException here, before any view changes.
        val lastImage: File = images[images.size - 1]
        val bitmap = BitmapFactory.decodeFile(lastImage.absolutePath,
                BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                })
        if (bitmap != null) {
            // The preview is forced to 250 by 250 pixels, unfiltered, whatever the source aspect
            // ratio. A file that fails to decode leaves the old preview.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, false)
            cameViewActivity.profileImage.setImageBitmap(scaledBitmap)
        }
        cameViewActivity.llDelete.visibility = View.VISIBLE
        cameViewActivity.imagesCount.visibility = View.VISIBLE
        cameViewActivity.imagesCount.setText(images.size.toString())
        kj.a_2.e("Camera_Screen_Events")
                .c("images count ${images.size}")
        if (images.size > 0) {
            if (cameViewActivity.clSave.visibility == View.GONE) {
                cameViewActivity.clSave.visibility = View.VISIBLE
            }
            if (cameViewActivity.llDelete.visibility == View.GONE) {
                cameViewActivity.llDelete.visibility = View.VISIBLE
            }
        }
    }

    private fun run5() {
        val mainActivity = target as MainActivity
        if (mainActivity.NativeAddVariant() != null) {
            mainActivity.disposeHandler()
        }
    }

    private fun run6() {
        val dialog = target as DeleteDialog
        // Any exception, such as a failed cast when the dialog's activity is null or not a
        // MainActivity, is swallowed, so the task ends without effect.
        try {
            (dialog.activity as MainActivity).disposeHandler()
        } catch (e: Exception) {
        }
    }

    override fun run() {
        when (kind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            else -> run6()
        }
    }
}
