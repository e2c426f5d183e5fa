// Stands for a library internal (core's TouchExplorationStateChangeListener under its shrunk name, Material SearchBar's branch of app.dispatch.ActivityCallback) that no job reaches.
package w

abstract class w_2 {
    interface b_2 {
        fun onTouchExplorationStateChanged(enabled: Boolean)
    }
}
