/*
 * Runs a deferred call picked by kind. Besides a camera-available notice and three forwarded
 * calls, its last branch finishes a save on MainActivity.
 */
package app.runnables

import android.widget.Toast
import java.io.File

import com.yandex.mobile.ads.impl.u3_2
import com.yandex.mobile.ads.impl.y3_2

import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity

class SaveResultRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = first as CameraAvailabilityManager.AvailabilityHolder
                val id = second as String
                holder.callback.onCameraAvailable(id)
            }
            1 -> com.applovin.exoplayer2.b.g_2.a_2.j(
                first as com.applovin.exoplayer2.b.g_2.a_2,
                second as Exception
            )
            2 -> com.applovin.exoplayer2.m.n_2.a_2.h(
                first as com.applovin.exoplayer2.m.n_2.a_2,
                second as com.applovin.exoplayer2.m.o_2
            )
            3 -> u3_2.b(first as u3_2, second as y3_2)
            else -> {
                val activity = first as MainActivity
                val uris = second as List<File?>
                DocumentHelper.dismissProgress(activity)
                Toast.makeText(activity, activity.getString(R.string.all_files_saved), Toast.LENGTH_SHORT).show()
                if (uris.size > 0) {
                    DocumentHelper.shareImages(uris, activity)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_files_saved_2), Toast.LENGTH_SHORT).show()
                }
                MainActivity.refreshFiles(activity)
            }
        }
    }
}
