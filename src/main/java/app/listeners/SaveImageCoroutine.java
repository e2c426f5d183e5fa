/*
 * Suspend lambda that saves the edited image and then hands off to the main thread. create keeps
 * the caller's scope. invokeSuspend writes the static edited bitmap as a PNG at the activity's
 * image path, then launches SaveImageToastCoroutine in that same scope on the main dispatcher. It
 * has no suspension point of its own.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.util3.AppUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import document.scanner.scan.pdf.image.text.activities.EditImageActivity;

import kotlin.jvm.functions.Function2;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.ResultKt;
import kotlin.Unit;

/* compiled from: EditImageActivity.kt */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.activities.EditImageActivity$saveImageLogic$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only create sets this field, so invokeSuspend must run on an instance made through create or
    // invoke.
    public Object scope;
    public final EditImageActivity activity;

    public SaveImageCoroutine(EditImageActivity editImageActivity, Continuation<? super SaveImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = editImageActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SaveImageCoroutine saveImageCoroutine = new SaveImageCoroutine(this.activity, (Continuation) continuation);
        saveImageCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) saveImageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            EditImageActivity editImageActivity = this.activity;
            File file = new File(editImageActivity.getImagePath());
            Bitmap bitmap = EditImageActivity.editedBitmap;
            // With no edited bitmap, nothing is written, yet the success step below still runs.
            if (bitmap != null) {
                AppUtils.saveBitmapAsPng(bitmap, file, 100);
            }
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // The save runs on the current thread, while the toast and finish run on main. A
            // failed write throws before this line, so the success step is not launched.
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveImageToastCoroutine(editImageActivity, null));
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op, so a checked throwable escapes without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
