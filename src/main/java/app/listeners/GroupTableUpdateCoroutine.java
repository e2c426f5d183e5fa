/*
 * Suspend lambda that writes the activity's current GroupTable back through the group DAO of the
 * database obtained from databaseProvider. It has no suspension point, so the update runs on
 * whatever thread executes invokeSuspend; the dispatcher is chosen when the lambda is launched.
 * invoke builds a fresh copy with create and runs it immediately.
 */
package app.listeners;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import document.scanner.scan.pdf.image.text.activities.GroupActivity;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

/* compiled from: GroupActivity.kt */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.activities.GroupActivity$updateGroupTable$1$1", f = "GroupActivity.kt", l = {}, m = "invokeSuspend")
public final class GroupTableUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupActivity activity;

    public GroupTableUpdateCoroutine(GroupActivity groupActivity, Continuation<? super GroupTableUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = groupActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GroupTableUpdateCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupTableUpdateCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the coroutine was resumed with a failure, so no update is
        // attempted in that case.
        ResultKt.throwOnFailure(obj);
        // databaseProvider and groupTable are read when the lambda runs, not when it is created.
        GroupActivity groupActivity = this.activity;
        ((GroupActivity.DatabaseProvider) groupActivity.databaseProvider.getValue()).getDatabase().groupDao().update(groupActivity.groupTable);
        return Unit.INSTANCE;
    }
}
