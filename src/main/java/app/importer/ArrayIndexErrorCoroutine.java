/*
 * Runs as a one-pass coroutine body that reports an ArrayIndexOutOfBoundsException: it shows a
 * long toast that starts with "Error processing PDF file:" followed by the exception's message,
 * then closes ImportPdfActivity. The launcher passes the context, exception and activity to the
 * constructor. invoke calls create to copy them into a fresh instance and then runs invokeSuspend
 * straight through, since nothing in it suspends. It leaves any progress dialog untouched.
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
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$3", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class ArrayIndexErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The activity is finished once the message has been queued.
    public final ImportPdfActivity activity;
    public final Context context;
    public final ArrayIndexOutOfBoundsException error;

    // The arity of 2 given to the superclass matches the scope and continuation that invoke
    // receives.
    public ArrayIndexErrorCoroutine(Context context, ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException, ImportPdfActivity importPdfActivity, Continuation<? super ArrayIndexErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        error = arrayIndexOutOfBoundsException;
        activity = importPdfActivity;
    }

    // The scope argument is ignored. Only the captured fields move to a new instance bound to the
    // given continuation.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
         ArrayIndexOutOfBoundsException error = this.error;
         ImportPdfActivity activity = this.activity;
         return (Continuation<Unit>) (Continuation) new ArrayIndexErrorCoroutine(context, error, activity, (Continuation) continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ArrayIndexErrorCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // If getLocalizedMessage returns null, string concatenation produces text ending in the
        // word null.
        String b2 = "Error processing PDF file: " + error.getLocalizedMessage();
        // Duration 1 is Toast.LENGTH_LONG. The toast is queued before finish, so the closing
        // screen does not stop it from showing.
        Toast.makeText(this.context, b2, 1).show();
        ImportPdfActivity importPdfActivity = activity;
        importPdfActivity.finish();
        return Unit.INSTANCE;
    }
}
