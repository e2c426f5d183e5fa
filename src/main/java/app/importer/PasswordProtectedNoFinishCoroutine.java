/*
 * Warns with a long toast that the selected PDF is password protected, and leaves
 * ImportPdfActivity running because invokeSuspend never calls finish. It runs as a one-pass
 * coroutine body. invoke asks create for a fresh instance holding the same context and activity,
 * then calls invokeSuspend on it. The activity is used only to resolve the string resource.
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
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$9", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class PasswordProtectedNoFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportPdfActivity activity;
    public final Context context;

    // The arity of 2 lines up with invoke's scope and continuation arguments.
    public PasswordProtectedNoFinishCoroutine(Context context, ImportPdfActivity importPdfActivity, Continuation<? super PasswordProtectedNoFinishCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        activity = importPdfActivity;
    }

    // The new instance is bound to the given continuation, and the scope argument is dropped.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PasswordProtectedNoFinishCoroutine(this.context, activity, (Continuation) continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PasswordProtectedNoFinishCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImportPdfActivity importPdfActivity = activity;
        // The text is looked up through the activity, while the toast itself is shown with the
        // stored context.
        String string = importPdfActivity.getString(R.string.file_is_password_protected);
        Toast.makeText(this.context, string, 1).show();
        return Unit.INSTANCE;
    }
}
