package ci

import org.greenrobot.eventbus.EventBus

/**
 * R8's shrunk name for greenrobot's EventBus (`b()` = getDefault, `e` = post), handing on to the
 * real default bus.
 */
class c_2(private val bus: EventBus) {
    fun e(event: Any) = bus.post(event)

    companion object {
        @JvmStatic
        fun b(): c_2 = c_2(EventBus.getDefault())
    }
}
