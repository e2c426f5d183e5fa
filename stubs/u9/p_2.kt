// Stands for a library internal (a DivKit value validator under its shrunk name, app.dispatch's predicates) that no job reaches.
package u9

interface p_2<T> {
    fun c(value: T): Boolean
}
