package app.analytics

import timber.log.Timber

/**
 * The app's event log, one object under the several names the screens call it by
 * (`tag`, `forEvent`, `forTag`, `forScreen`, `forCategory`, `event`, `category`, `withTag`,
 * `tagged`): each hands the message on to Timber under the given tag.
 */
object AnalyticsLogger {

    class Logger(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).i(message)
        fun logEvent(message: String) = log(message)
        fun event(message: String) = log(message)
        fun error(message: String) = Timber.tag(tag).e(message)
    }

    /** The screens' event logger for a context (`getInstance(ctx).logEvent(m)`). */
    @JvmStatic fun getInstance(context: android.content.Context) = Logger(context.packageName)
    @JvmStatic fun tag(tag: String) = Logger(tag)
    @JvmStatic fun forEvent(tag: String) = Logger(tag)
    @JvmStatic fun forTag(tag: String) = Logger(tag)
    @JvmStatic fun forScreen(tag: String) = Logger(tag)
    @JvmStatic fun forCategory(tag: String) = Logger(tag)
    @JvmStatic fun event(tag: String) = Logger(tag)
    @JvmStatic fun category(tag: String) = Logger(tag)
    @JvmStatic fun withTag(tag: String) = Logger(tag)
    @JvmStatic fun tagged(tag: String) = Logger(tag)
    @JvmStatic fun log(message: String) = Timber.i(message)
    @JvmStatic fun logEvent(tag: String, message: String) = Logger(tag).log(message)
}
