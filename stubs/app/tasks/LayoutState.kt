// Stands for a library internal (a merged runnable's layout-update branch) that no job of the app reaches.
package app.tasks

abstract class LayoutState {
    @JvmField var stopped: Boolean = false
    abstract fun updateView()
}
