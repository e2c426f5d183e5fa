/*
 * Suspend lambda that marks the filters screen as having started an action and loads its files
 * from index 0. It has no suspension point, so invokeSuspend runs to the end in one call. invoke
 * builds a fresh copy through create and runs it at once with Unit as the resumed value; the
 * one-argument invoke does the same with a null continuation.
 */
package app.listeners;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity;
import document.scanner.scan.pdf.image.text.database.FilesTable;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;

/* compiled from: FiltersModifyActivity.kt */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity$setActions$8$1", f = "FiltersModifyActivity.kt", l = {}, m = "invokeSuspend")
public final class FiltersActionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FiltersModifyActivity activity;

    public FiltersActionsCoroutine(FiltersModifyActivity filtersModifyActivity, Continuation<? super FiltersActionsCoroutine> continuation) {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, (Continuation) continuation);
        this.activity = filtersModifyActivity;
    }

    /** As ViewClickDispatcher2 builds it, outside a coroutine: no continuation to resume. */
    public FiltersActionsCoroutine(FiltersModifyActivity filtersModifyActivity) {
        this(filtersModifyActivity, null);
    }

    /** Runs the work in the caller's coroutine scope; there is no suspension point to resume. */
    public final Object invoke(Object scope) {
        return invoke(scope, null);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy carries only the activity, so each run starts from a fresh frame.
        return (Continuation<Unit>) (Continuation) new FiltersActionsCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FiltersActionsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FiltersModifyActivity filtersModifyActivity = this.activity;
        // actionStarted is set even when filesList is null and no load happens.
        filtersModifyActivity.actionStarted = true;
        ArrayList<FilesTable> arrayList = filtersModifyActivity.filesList;
        if (arrayList != null) {
            filtersModifyActivity.loadFiles(0, arrayList);
        }
        return Unit.INSTANCE;
    }
}
