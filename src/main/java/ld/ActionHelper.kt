package ld

/**
 * The hook a screen registers to hear that an action it started elsewhere (a purchase, a sync)
 * has finished; MainRefreshCallback is the main screen's.
 */
object ActionHelper {
    interface Listener {
        fun onAction()
    }

    private val listeners = ArrayList<Listener>()

    @JvmStatic
    fun register(listener: Listener) = synchronized(listeners) { listeners.add(listener) }

    @JvmStatic
    fun unregister(listener: Listener) = synchronized(listeners) { listeners.remove(listener) }

    /** Tells every registered screen that the action finished. */
    @JvmStatic
    fun notifyAction() = synchronized(listeners) { ArrayList(listeners) }.forEach { it.onAction() }
}
