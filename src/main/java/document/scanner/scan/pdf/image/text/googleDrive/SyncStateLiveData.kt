package document.scanner.scan.pdf.image.text.googleDrive

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.prefs.SyncWorkState

/**
 * The Drive sync's state, watched by the main screen and the Drive screen. [j] is R8's shrunk name
 * of `setValue` the sync steps call; off the main thread the value is posted instead.
 */
class SyncStateLiveData : MutableLiveData<SyncWorkState>() {
    fun j(value: SyncWorkState?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
