// Stands for a library internal (a DivKit list validator under its shrunk name, app.dispatch's predicates) that no job reaches.
package u9

interface i_2<T> {
    fun isValid(list: List<T>): Boolean
}
