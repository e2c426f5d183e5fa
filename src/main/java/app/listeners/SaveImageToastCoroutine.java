/*
 * Final step of saving an edited image. It dismisses the progress display, shows a short success
 * toast, finishes the EditImageActivity and tells ActivityHelper that it finished. It is launched
 * on the main dispatcher, where the toast and finish must run. invoke builds a fresh copy through
 * create and completes it in one call, since there is no suspension point.
 */
package app.listeners;

import android.widget.Toast;

import app.util3.DocumentHelper;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.EditImageActivity;

import kotlin.jvm.functions.Function2;

import app.helpers.ActivityHelper;

import kotlin.ResultKt;
import kotlin.Unit;

/* compiled from: EditImageActivity.kt */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.activities.EditImageActivity$saveImageLogic$1$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveImageToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditImageActivity activity;

    public SaveImageToastCoroutine(EditImageActivity editImageActivity, Continuation<? super SaveImageToastCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = editImageActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveImageToastCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageToastCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DocumentHelper documentHelper = DocumentHelper.INSTANCE;
        EditImageActivity editImageActivity = this.activity;
        // Progress is dismissed first, while the activity is still running.
        documentHelper.dismissProgress(editImageActivity);
        // The application context outlives the finishing activity, and duration 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(editImageActivity.getApplicationContext(), editImageActivity.getString(R.string.image_suved_success), 0).show();
        editImageActivity.finish();
        // ActivityHelper is told only after finish() has been requested.
        ActivityHelper.onActivityFinished(editImageActivity);
        return Unit.INSTANCE;
    }
}
