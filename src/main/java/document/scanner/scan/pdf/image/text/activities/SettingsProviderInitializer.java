/*
 * Zero-argument Kotlin lambda used as a lazy initializer. invoke asks for an AppPreferences
 * instance, keyed by its Kotlin class, through the stored ComponentCallbacks.
 */
package document.scanner.scan.pdf.image.text.activities;

import android.content.ComponentCallbacks;

import app.prefs.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class SettingsProviderInitializer extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return f.k.a.a.p0(this.callbacks).a.c().a(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
    }

    public final ComponentCallbacks callbacks;

    /**
     * The qualifier and parameter definition are accepted but not kept. super(0) declares arity
     * zero to match Function0.
     */
    public SettingsProviderInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameterListDefinition) {
        super(0);
        this.callbacks = componentCallbacks;
    }
}
