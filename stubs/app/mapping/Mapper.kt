// Stands for a library internal (origin not identified; an interface app.tasks.ValueRuleChecker implements) that no job reaches.
package app.mapping

interface Mapper {
    fun apply(t: Any?): Any?
}
