/*
 * Base for lambdas whose arity is fixed at 3, built on g_2; toString renders the lambda through
 * Reflection only when there is no completion.
 */
package coroutines.internal

import ne.d_2
import coroutines.internal.g_2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda3(completion: d_2<Any?>?)
    : g_2(completion), FunctionBase<Any?> {
    final override val arity: Int = 3

    final override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
    }
}
