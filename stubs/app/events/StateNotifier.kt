// Stands for a library internal (origin not identified; an interface app.tasks.ValueRuleChecker implements) that no job reaches.
package app.events

abstract class StateNotifier {
    interface Listener {
        fun onStateChanged(value: Boolean)
    }
}
