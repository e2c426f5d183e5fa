package ke

/** R8's shrunk name for kotlin.collections' sortWith (`O`), handing on to the stdlib. */
object u_2 {
    @JvmStatic
    fun <T> O(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
