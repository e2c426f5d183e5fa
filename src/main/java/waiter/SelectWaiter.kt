package waiter

import a1.w_2
import hf.g_2
import hf.i_2
import hf.n2_2
import hf.y_2
import kotlinx.atomicfu.atomic
import coroutine.t_2
import waiter.b_2
import kotlin.coroutines.CoroutineContext

class SelectWaiter<R> : g_2(), b_2, n2_2 {
    private val state = atomic<Any?>(null)

    override fun b(slot: t_2<*>?, index: Int) {
    }

    override fun d(item: Any?, result: Any?): Boolean {
        return tryResume(item) == 1
    }

    override fun f(cause: Throwable?) {
        // Retries until the state becomes w_2.e, but leaves w_2.d untouched.
        while (true) {
            val current = state.value
            if (current === w_2.d) return
            if (state.compareAndSet(current, w_2.e)) return
        }
    }

    override fun invoke(cause: Throwable?) {
        f(cause)
    }

    override val context: CoroutineContext?
        get() = null

    /**
     * Returns 3 if the state is w_2.d or a [Cancelled] marker, 2 if it is w_2.e,
     * and 1 once [any] has been stored in the state.
     */
    fun tryResume(any: Any?): Int {
        while (true) { // lock-free loop on state
            val current = state.value
            when {
                current is i_2 -> continue // wait until the state changes
                current == w_2.d || current is SelectWaiter<*>.Cancelled -> return 3
                current == w_2.e -> return 2 // already cancelled
                current == w_2.c -> {
                    // The first item replaces the w_2.c marker. If the compare-and-set fails, the
                    // loop re-reads the state and tries again.
                    val update = y_2.f(any)
                    if (state.compareAndSet(current, update)) return 1
                }
                current is List<*> -> {
                    // Builds a new list instead of mutating the current one, so a failed
                    // compare-and-set leaves the shared list intact.
                    val update = current + any
                    if (state.compareAndSet(current, update)) return 1
                }
                else -> throw IllegalStateException("Unexpected state: $current")
            }
        }
    }

    inner class Cancelled
}
