// Stands for a library internal (an unidentified library future, kind 3 of app.dispatch.DispatchRunnable) that no job reaches.
package r3

abstract class g_2 {
    abstract val e: Any?
}
