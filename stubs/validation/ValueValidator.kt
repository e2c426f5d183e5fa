// Stands for a library internal (a DivKit value validator under a renamed package, app.dispatch.ConfigHandler) that no job reaches.
package validation

interface ValueValidator {
    fun validate(value: Any): Boolean
}
