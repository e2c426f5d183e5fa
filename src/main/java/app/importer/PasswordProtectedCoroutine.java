/*
 * Tells the user that the selected PDF is password protected and closes ImportPdfActivity, as a
 * single-pass coroutine body. create copies the context and activity given to the constructor into
 * a new instance for each invoke, which then runs invokeSuspend. Nothing suspends, so
 * invokeSuspend returns Unit directly. This class leaves any progress dialog alone.
 */
package app.importer;

import android.content.Context;
import android.widget.Toast;

import document.scanner.scan.pdf.image.text.R;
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
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$7", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class PasswordProtectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportPdfActivity activity;
    public final Context context;

    // The arity of 2 matches the scope and continuation passed to invoke.
    public PasswordProtectedCoroutine(Context context, ImportPdfActivity importPdfActivity, Continuation<? super PasswordProtectedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        activity = importPdfActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PasswordProtectedCoroutine(this.context, activity, (Continuation) continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PasswordProtectedCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here rather than reported as a password problem.
        ResultKt.throwOnFailure(obj);
        ImportPdfActivity importPdfActivity = activity;
        String string = importPdfActivity.getString(R.string.file_is_password_protected);
        // This is a long toast (duration 1), queued before finish so that closing the activity
        // does not prevent it from showing.
        Toast.makeText(this.context, string, 1).show();
        importPdfActivity.finish();
        return Unit.INSTANCE;
    }
}
