/*
 * Tells the user that the chosen file is not usable and closes ImportPdfActivity, as a coroutine
 * body that runs once without suspending. The constructor takes the context used for the toast and
 * the activity, which supplies the invalid_file_selected string and is then finished. invoke makes
 * a fresh copy through create and runs invokeSuspend on it. No progress dialog is touched here.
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
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$2", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class InvalidFileToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportPdfActivity activity;
    public final Context context;

    // The arity of 2 covers the scope and continuation that invoke receives.
    public InvalidFileToastCoroutine(Context context, ImportPdfActivity importPdfActivity, Continuation<? super InvalidFileToastCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        activity = importPdfActivity;
    }

    // The scope is not kept. Only the context and activity are copied.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InvalidFileToastCoroutine(this.context, activity, (Continuation) continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvalidFileToastCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the failure if the coroutine was resumed with one, before any toast is shown.
        ResultKt.throwOnFailure(obj);
        ImportPdfActivity importPdfActivity = activity;
        String string = importPdfActivity.getString(R.string.invalid_file_selected);
        // Duration 0 is Toast.LENGTH_SHORT, a shorter toast than the long ones used for PDF
        // processing errors.
        Toast.makeText(this.context, string, 0).show();
        importPdfActivity.finish();
        return Unit.INSTANCE;
    }
}
