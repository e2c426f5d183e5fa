/*
 * Wraps the owner's stopTrackService call as a no-argument function value.
 */
package app.events

class StopCallback(val owner: ComponentOwner) : Function0<Unit> {
    override fun invoke() {
        owner.stopTrackService()
    }
}
