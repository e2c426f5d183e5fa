package app.listeners

import android.widget.SeekBar
import app.runnables.TempLayoutRunnable
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity

class QualitySeekBarListener(private val activity: ScanQualitySizeScreenActivity) :
    SeekBar.OnSeekBarChangeListener {
    /**
     * Every progress change, including mid-drag ones, posts a layout update. The value is saved
     * only when the touch ends.
     */
    override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
        activity.tempView.post(TempLayoutRunnable(activity, 2))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Reads the activity's imageQuality bar, not the seekBar argument.
        activity.prefs.appPreferences().imageQualityProgress = activity.imageQuality.progress
    }
}
