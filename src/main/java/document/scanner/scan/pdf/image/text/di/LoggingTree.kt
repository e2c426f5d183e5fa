package document.scanner.scan.pdf.image.text.di

import android.util.Log
import timber.log.Timber

/** The Timber tree the application plants: every log call goes to the Android log. */
class LoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "DocScanner", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }
}
