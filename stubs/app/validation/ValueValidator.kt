// Stands for a library internal (DivKit inside Yandex Mobile Ads; interfaces app.tasks.ValueRuleChecker implements) that no job reaches.
package app.validation

interface ValueValidator {
    fun validate(value: Any?): Boolean
}
