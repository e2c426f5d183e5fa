// Stands for a library internal (a merged runnable's layout-update branch) that no job of the app reaches.
package app.tasks

abstract class LayoutState {
    @JvmField var stopped: Boolean = false
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    abstract fun updateView()
    abstract fun process()
    abstract fun onSizeChanged()
}
