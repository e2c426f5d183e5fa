/*
 * Holds either a value or a caught exception; suspendOf runs a suspending block and turns any
 * Exception it throws into a Failure.
 */
package app.util2

sealed class PHResult<out T> {
    data class Success<out T>(val value: T) : PHResult<T>()
    data class Failure(val error: Exception?) : PHResult<Nothing>()

    companion object {
        suspend fun <T> suspendOf(block: suspend () -> T): PHResult<T> {
            return try {
                PHResult.Success(block())
            } catch (e: Exception) {
                PHResult.Failure(e)
            }
        }
    }
}
