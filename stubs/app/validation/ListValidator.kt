// Stands for a library internal (DivKit inside Yandex Mobile Ads; interfaces app.tasks.ValueRuleChecker implements) that no job reaches.
package app.validation

interface ListValidator {
    fun isValid(list: List<*>): Boolean
}
