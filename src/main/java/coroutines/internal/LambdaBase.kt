/*
 * Base for lambdas with a given arity, built on BaseContinuation; toString renders the lambda
 * through Reflection when there is no completion and otherwise uses the inherited form.
 */
package coroutines.internal

import ne.d_2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaBase constructor(override val arity: Int, completion: d_2<Any?>?) :
    BaseContinuation(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
    }
}
