/*
 * Continuation built from a completion alone whose invokeSuspend passes the result to n_2.b, then
 * returns it unchanged.
 */
package coroutine2

import je.n_2
import kotlin.coroutines.Continuation
import coroutines.internal.g_2

class ResultContinuation(completion: Continuation<Any?>?) : g_2(completion as Continuation<Any?>) {
    override fun invokeSuspend(result: Any?): Any? {
        n_2.b(result)
        return result
    }
}
