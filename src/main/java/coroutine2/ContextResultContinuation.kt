/*
 * Continuation, built from a completion and a context, whose invokeSuspend hands the result to
 * n_2.b, then returns it unchanged.
 */
package coroutine2

import je.n_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import coroutines.internal.c_2

class ContextResultContinuation(completion: Continuation<Any?>?, context: CoroutineContext?) :
        c_2(completion as Continuation<Any?>, context) {
    override fun invokeSuspend(result: Any?): Any? {
        n_2.b(result)
        return result
    }
}
