// Stands for a library internal (an ad SDK's lifecycle-bound release tracker, kind 1 of app.events.LifecycleObserverAdapter) that no job reaches.
package r8

import androidx.lifecycle.LifecycleOwner

abstract class l1_2 {
    abstract val a: Releaser
    abstract val b: MutableMap<LifecycleOwner, List<Item>>
    abstract val c: Any

    abstract class Item {
        abstract fun q()
    }

    abstract class Releaser {
        abstract fun a(item: Item)
    }
}
