// Stands for a library internal (an unidentified library listener, kind 3 of app.dispatch.DispatchRunnable) that no job reaches.
package p3

abstract class a_2 {
    abstract fun a(value: Any?)
}
