/*
 * Runs as a suspend lambda bound to a settings fragment. When it runs, it takes the fragment's
 * activity and stops at once if that is not an AppCompatActivity. Otherwise it hands a new
 * ActivityVersionCoroutine to n1_2.f, together with the scope from TimeCompareUtil.scopeOf and
 * v0_2.b. The body never suspends, so it finishes in a single pass.
 */
package ui.settings.coroutine;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.n1_2;

import common.TimeCompareUtil;

import hf.v0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zipoapps.teldeza.ui.settings.SettingsFragment$setupAppVersionSection$1$1$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class AppVersionCoroutine extends SuspendLambda implements Function2 {

    public final com.zipoapps.teldeza.ui.settings.b_2 settingsFragment;

    // The arity of 2 given to super matches Function2's two arguments: the scope and the
    // continuation.
    public AppVersionCoroutine(com.zipoapps.teldeza.ui.settings.b_2 settingsFragment, Continuation<? super AppVersionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.settingsFragment = settingsFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call makes a fresh instance sharing the same fragment; the incoming scope argument
        // is not stored.
        return (Continuation<Unit>) (Continuation) new AppVersionCoroutine(settingsFragment, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object obj) {
        // Builds a new instance through create and runs its body immediately, with Unit as the
        // resume value.
        return ((AppVersionCoroutine) (Object) create((CoroutineScope) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure. With no suspension point,
        // coroutineSuspended is never returned.
        ResultKt.throwOnFailure(obj);
        androidx.fragment.app.p_2 requireActivity = settingsFragment.requireActivity();
        // A host that is not an AppCompatActivity ends the coroutine with Unit and launches
        // nothing.
        AppCompatActivity appCompatActivity = requireActivity instanceof AppCompatActivity ? (AppCompatActivity) requireActivity : null;
        if (appCompatActivity == null) {
            return Unit.INSTANCE;
        }
        com.zipoapps.teldeza.e_2.C.getClass();
        com.zipoapps.teldeza.e_2.a_2.a().B.getClass();
        // The new ActivityVersionCoroutine gets a null continuation. This body returns Unit as
        // soon as n1_2.f returns.
        n1_2.f(TimeCompareUtil.scopeOf(appCompatActivity), v0_2.b, null, new ActivityVersionCoroutine(appCompatActivity, null), 2);
        return Unit.INSTANCE;
    }
}
