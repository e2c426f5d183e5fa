package app.analytics

import android.util.Log

/** Screen events, written to the log under the screen's tag. */
object AnalyticsLogger {
    class Tagged(private val tag: String) {
        fun log(message: String) {
            Log.i(tag, message)
        }
    }

    fun tag(tag: String) = Tagged(tag)

    fun withTag(tag: String) = Tagged(tag)
}
