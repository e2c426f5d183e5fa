package ke

/** R8's shrunk name for kotlin.collections' EmptyMap (`c` = its instance). */
object x_2 {
    @JvmField
    val c: Map<String, String> = emptyMap()
}
