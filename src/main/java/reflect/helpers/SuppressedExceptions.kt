package reflect.helpers

import java.lang.reflect.Method

/**
 * Adds a suppressed exception through Throwable#addSuppressed when that method is available.
 */
internal open class SuppressedExceptions {
    /**
     * Does nothing when the JVM has no addSuppressed; otherwise the exception is attached to cause
     * via reflection.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedMethod.method?.invoke(cause, exception)
    }

    /**
     * Both lookups run once, on first access, so the method scan is not repeated on each call.
     */
    object AddSuppressedMethod {
        /** Throwable.addSuppressed(Throwable) method, null if unsupported on this JVM. */
        @JvmField
        val method: Method? = Throwable::class.java.methods
            .find { method ->
                method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
            }

        init {
            // Looks up Throwable.getSuppressed(); the result is not kept.
            Throwable::class.java.methods
                .find {
                    it.name == "getSuppressed"
                }
        }
    }
}
