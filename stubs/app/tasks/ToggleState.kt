// Stands for a library internal (origin not identified; a library branch of a merged runnable in app.tasks) that no job reaches. Built by ValueRuleChecker's mapper.
package app.tasks

import app.core.StateSource

class ToggleState(val source: StateSource) {
    val active: Boolean get() = throw UnsupportedOperationException("library internal")
}
