package com.airbnb.lottie

/**
 * Not Lottie's: an app helper R8 placed in this package. It hands back the primitive result it is
 * given, boxed (the value a lambda returns).
 */
object c_2 {
    @JvmStatic
    fun a(value: Any?): Any? = value
}
