// Stands for a library internal (an ad SDK's pending-update flag, kind 3 of app.events.DispatchRunnable) that no job reaches.
package r8

abstract class e1_2 {
    abstract val b: Holder
    abstract var k: Boolean

    abstract class Holder {
        abstract val b: Action
    }

    abstract class Action {
        abstract fun a()
    }
}
