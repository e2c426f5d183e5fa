package app.listeners;

import async.CoroutineScope;

import coroutine2.CoroutineSingletons;

import coroutines.Continuation;
import coroutines.internal.CoroutineDebugMetadata;
import coroutines.internal.LambdaBase;

import data.DatabaseProvider;

import document.scanner.scan.pdf.image.text.activities.GroupActivity;

import functions.Function2;

import stdlib.ResultKt;
import stdlib.Unit;

/* compiled from: GroupActivity.kt */
@CoroutineDebugMetadata(c = "document.scanner.scan.pdf.image.text.activities.GroupActivity$updateGroupTable$1$1", f = "GroupActivity.kt", l = {}, m = "invokeSuspend")
public final class GroupTableUpdateCoroutine extends LambdaBase implements Function2 {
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
        // No suspension points; this runs entirely on the dispatcher the caller launched it with.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Writes the in-memory groupTable through groupDao().update; groupTable is not checked for
        // null first.
        GroupActivity groupActivity = this.activity;
        ((DatabaseProvider) groupActivity.databaseProvider.getValue()).getDatabase().groupDao().update(groupActivity.groupTable);
        return Unit.INSTANCE;
    }
}
