package kj

import timber.log.Timber

/** Timber under its shrunk name: e(tag) is Timber.tag, whose c(message) logs at info level. */
object a_2 {
    class Tagged(private val tag: String) {
        fun c(message: String) = Timber.tag(tag).i(message)
    }

    @JvmStatic
    fun e(tag: String): Tagged = Tagged(tag)
}
