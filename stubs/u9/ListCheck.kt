// Stands for a library internal (a DivKit list validator under its shrunk name, merged classes in com.applovin.exoplayer2) that no job reaches.
package u9

interface ListCheck<T> {
    fun isValid(list: List<T>): Boolean
}
