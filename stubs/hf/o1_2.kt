// Stands for a library internal (a coroutine Job under its shrunk name, cancelled by kind 2 of app.events.TaskRunnable) that no job reaches.
package hf

import java.util.concurrent.CancellationException

abstract class o1_2 {
    abstract fun a(cause: CancellationException?)
}
