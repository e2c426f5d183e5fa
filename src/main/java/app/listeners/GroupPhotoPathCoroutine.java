/*
 * Suspend lambda that takes the file shown at a given position of the group screen and sets its
 * path as the group's photo path on the in-memory GroupTable. invoke creates a fresh copy through
 * create, carrying the activity and position, and runs invokeSuspend at once. With no suspension
 * point, the work finishes in that call.
 */
package app.listeners;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import document.scanner.scan.pdf.image.text.activities.GroupActivity;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

/* compiled from: GroupActivity.kt */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.activities.GroupActivity$initList$1$1$4", f = "GroupActivity.kt", l = {}, m = "invokeSuspend")
public final class GroupPhotoPathCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupActivity activity;
    public final int position;

    public GroupPhotoPathCoroutine(GroupActivity groupActivity, int i, Continuation<? super GroupPhotoPathCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = groupActivity;
        this.position = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GroupPhotoPathCoroutine(this.activity, this.position, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupPhotoPathCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        GroupActivity groupActivity = this.activity;
        // position is offset by 2 from pdfList indices, so position 5 reads pdfList index 3.
        // Positions below 2 or past the end throw IndexOutOfBoundsException.
        FilesTable filesTable = groupActivity.pdfList.get(this.position - 2);
        GroupTable groupTable = groupActivity.groupTable;
        // With no groupTable loaded, nothing is set, although the file is still looked up.
        if (groupTable != null) {
            groupTable.setGroupPhotoPath(filesTable.filePath);
        }
        return Unit.INSTANCE;
    }
}
