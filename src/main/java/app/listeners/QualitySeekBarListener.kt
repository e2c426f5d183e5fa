/*
 * Follows the image quality SeekBar. Every progress change posts a thumb update onto tempView, and
 * the progress is saved only once dragging stops.
 */
package app.listeners

import android.widget.SeekBar
import app.files.SeekThumbRunnable
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity

class QualitySeekBarListener(private val activity: ScanQualitySizeScreenActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
        // The 2 tells SeekThumbRunnable which case to handle.
        activity.tempView.post(SeekThumbRunnable(activity, 2))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // This reads the progress from the activity's imageQuality bar, not from the seekBar
        // parameter.
        activity.getPrefs().setImageQualityProgress(activity.imageQuality.progress)
    }
}
