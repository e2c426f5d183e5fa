// Stands for a library internal (an SDK's error indicator, kind 0 of app.logging.ToolbarClickListener)
// that no job of the app reaches: the smallest declaration that compiles.
package app.logging

class ErrorIndicator(val viewModel: ViewModel) {
    data class State(val showLog: Boolean = false)

    class ViewModel {
        var state = State()
            private set

        fun publishState(state: State) {
            this.state = state
        }
    }
}
