package app.events

/**
 * Wraps the owner's updateEnabledCallbacks call as a no-argument function value.
 */
class UpdateEnabledCallbacksRef(val owner: ComponentOwner) : Function0<Unit> {
    override fun invoke() {
        owner.updateEnabledCallbacks()
    }
}
