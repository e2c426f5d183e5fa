/*
 * Adapts one stored target to four callback interfaces: a completer resolver, an animation-end
 * listener, a preference click listener and an impression listener. Each method casts the target
 * to the type it expects. Calling a method whose expected type does not match the target fails
 * with ClassCastException.
 */
package app.files

import android.animation.Animator
import android.view.View
import androidx.core.view.n1_2
import androidx.preference.Preference
import com.google.android.material.animation.AnimatableView
import com.vungle.ads.i1_2
import com.vungle.ads.internal.i_2
import com.zipoapps.teldeza.ui.settings.b_2
import futures.CompleterAdapter
import lifecycle.LifecycleScopes
import premium.SettingsClickAction

class CallbackAdapter(
    val target: Any?
) : CompleterAdapter.Resolver, AnimatableView.Listener, i_2.b_2, Preference.OnPreferenceClickListener {
    /**
     * Stores the completer on the tracker so the tracker can later resolve the future that this
     * resolver creates.
     */
    override fun attachCompleter(completer: CompleterAdapter.Completer): Any {
        (target as CaptureRequestTracker).completer = completer
        // Label of the future created for this completer
        return "CaptureCompleteFuture"
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val settings = target as b_2
        // Launches SettingsClickAction in the settings object's lifecycle scope and reports the
        // click as handled.
        n1_2.f(LifecycleScopes.scopeOf(settings), null, null, SettingsClickAction(settings, null), 3)
        return true
    }

    /**
     * Starts the stored animator once the animatable view's animation ends.
     */
    override fun onAnimationEnd() {
        (target as Animator).start()
    }

    override fun onImpression(view: View?) {
        i1_2.a(target as i1_2, view)
    }
}
