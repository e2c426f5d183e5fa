/*
 * Reports an IndexOutOfBoundsException as a single-pass coroutine body. It shows a long toast that
 * starts with "Error processing PDF file:" and adds the exception's localized message, then
 * finishes ImportPdfActivity. The constructor takes the context, exception and activity. invoke
 * has create copy them into a fresh instance bound to the supplied continuation and runs
 * invokeSuspend on it. No progress dialog is dismissed here.
 */
package app.importer;

import android.content.Context;
import android.widget.Toast;

import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** @noinspection ALL */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$4", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class IndexErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportPdfActivity activity;
    public final Context context;
    public final IndexOutOfBoundsException error;

    // The arity of 2 covers invoke's scope and continuation.
    public IndexErrorCoroutine(Context context, IndexOutOfBoundsException indexOutOfBoundsException, ImportPdfActivity importPdfActivity, Continuation<? super IndexErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        error = indexOutOfBoundsException;
        activity = importPdfActivity;
    }

    // The scope is not kept. The exception, context and activity are copied as they are.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
         IndexOutOfBoundsException error = this.error;
         ImportPdfActivity activity = this.activity;
         return (Continuation<Unit>) (Continuation) new IndexErrorCoroutine(context, error, activity, (Continuation) continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IndexErrorCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null localized message turns into the literal text null after concatenation.
        String b2 = "Error processing PDF file: " + error.getLocalizedMessage();
        // Duration 1 is Toast.LENGTH_LONG, and the toast is queued before the activity is
        // finished.
        Toast.makeText(this.context, b2, 1).show();
        ImportPdfActivity importPdfActivity = activity;
        importPdfActivity.finish();
        return Unit.INSTANCE;
    }
}
