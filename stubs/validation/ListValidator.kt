// Stands for a library internal (a DivKit list validator under a renamed package, app.dispatch.ConfigHandler) that no job reaches.
package validation

interface ListValidator {
    fun isValid(list: List<*>): Boolean
}
