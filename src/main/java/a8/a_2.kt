package a8

/** R8's shrunk name for kotlin.comparisons' compareValues (`d`), handing on to the stdlib. */
object a_2 {
    @JvmStatic
    fun d(a: Long, b: Long): Int = compareValues(a, b)
}
