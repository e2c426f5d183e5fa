package app.analytics

import timber.log.Timber

/**
 * The screens' event log: `AnalyticsLogger.tag(screenTag).log(event)` logs the event under the
 * screen's tag through Timber.
 */
object AnalyticsLogger {
    @JvmStatic
    fun tag(tag: String): TaggedLogger = TaggedLogger(tag)

    class TaggedLogger(private val tag: String) {
        fun log(message: String) {
            Timber.tag(tag).i(message)
        }
    }
}
