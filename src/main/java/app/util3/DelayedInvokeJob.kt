/*
 * Suspends for timeMillis, then runs function; if the coroutine is cancelled during the delay,
 * function never runs.
 */
package app.util3

import kotlinx.coroutines.delay

suspend fun delayedInvoke(
    timeMillis: Long,
    function: () -> Unit
) {
    delay(timeMillis)
    function.invoke()
}
