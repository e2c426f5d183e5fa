/*
 * Wraps the owner's layoutManager call as a no-argument function value.
 */
package app.events

class SetupCallback(val owner: ComponentOwner) : Function0<Unit> {
    override fun invoke() {
        owner.layoutManager()
    }
}
