/*
 * Lets callers read a PHResult without writing a when. Each accessor returns null for the other
 * case, and onFailure and onSuccess run their action only for the matching case.
 */
package app.util2

fun <T> PHResult<T>.exceptionOrNull() = (this as? PHResult.Failure)?.error

fun <T> PHResult<T>.valueOrNull() = (this as? PHResult.Success)?.value

fun <T> PHResult<T>.isSuccess() = this is PHResult.Success

inline fun <T> PHResult<T>.onFailure(action: (PHResult.Failure) -> Unit) {
    when (this) {
        is PHResult.Failure -> action(this)
        is PHResult.Success -> {}
    }
}

/**
 * The T : Any bound means this can't be called on a PHResult whose type is nullable.
 */
inline fun <T : Any> PHResult<T>.onSuccess(action: (T) -> Unit) {
    when (this) {
        is PHResult.Failure -> {}
        is PHResult.Success -> action(this.value)
    }
}
