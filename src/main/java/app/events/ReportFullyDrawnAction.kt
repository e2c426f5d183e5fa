/*
 * Exposes the activity's reportFullyDrawn call as a no-argument function value.
 */
package app.events

class ReportFullyDrawnAction(val activity: ComponentActivity) : Function0<Unit> {
    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
