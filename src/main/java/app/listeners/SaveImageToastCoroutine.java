package app.listeners;

import android.widget.Toast;

import app.util3.DocumentHelper;

import async.CoroutineScope;

import coroutine2.CoroutineSingletons;

import coroutines.Continuation;
import coroutines.internal.CoroutineDebugMetadata;
import coroutines.internal.LambdaBase;

import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.EditImageActivity;

import functions.Function2;

import navigation.ActivityHelper;

import stdlib.ResultKt;
import stdlib.Unit;

/* compiled from: EditImageActivity.kt */
@CoroutineDebugMetadata(c = "document.scanner.scan.pdf.image.text.activities.EditImageActivity$saveImageLogic$1$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveImageToastCoroutine extends LambdaBase implements Function2 {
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

    // Order: the progress dialog is dismissed before the toast, and finish() runs before
    // onActivityFinished.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DocumentHelper documentHelper = DocumentHelper.INSTANCE;
        EditImageActivity editImageActivity = this.activity;
        documentHelper.dismissProgress(editImageActivity);
        // The toast uses the application context so it can outlive the finishing activity. 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(editImageActivity.getApplicationContext(), editImageActivity.getString(R.string.image_suved_success), 0).show();
        editImageActivity.finish();
        ActivityHelper.onActivityFinished(editImageActivity);
        return Unit.INSTANCE;
    }
}
