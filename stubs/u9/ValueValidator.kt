// Stands for a library internal (a DivKit value validator under its shrunk name, merged classes in com.applovin.exoplayer2) that no job reaches.
package u9

interface ValueValidator {
    fun validate(value: Any): Boolean
}
