package coroutines.internal

import ne.d_2
import ne.e_2
import ne.f_2

abstract class BaseContinuation
constructor(
    completion: d_2<Any?>?,
    private val _context: f_2?
) : AbstractContinuation(completion) {
    // Throws NullPointerException when no context was given or found.
    override val context: f_2
        get() = _context!!

    /** Uses the context of the completion, or none when there is no completion. */
    constructor(completion: d_2<Any?>?) : this(completion, completion?.context)

    // This cache is not serialized.
    @Transient
    private var intercepted: d_2<Any?>? = null

    // Caches the continuation wrapped by the context's interceptor, or this one when there is none.
    fun intercepted(): d_2<Any?> {
        return intercepted
            ?: (context.Q(e_2.a_2.c)?.Z(
                this
            ) ?: this)
            .also { intercepted = it }
    }

    // Only a wrapper made by the interceptor is handed back to it, never this continuation itself.
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context.Q(e_2.a_2.c)!!.k0(intercepted)
        }
        this.intercepted = pe.b_2.c
    }
}
