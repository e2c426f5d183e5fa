/*
 * Reports a ClassCastException on a coroutine. It hides the shared progress dialog if the activity
 * is still alive, shows a long toast with the exception's message, and finishes ImportPdfActivity.
 * invoke builds a fresh instance through create, carrying over the activity, context and
 * exception. It then runs invokeSuspend to completion without suspending.
 */
package app.importer;

import android.content.Context;
import android.widget.Toast;

import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity;

import app.dialogs.ProgressDialogHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** @noinspection ALL */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$5", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class ClassCastErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportPdfActivity activity;
    public final Context context;
    public final ClassCastException error;

    // The argument order here is activity, context, exception, and create must follow it when it
    // copies the fields.
    public ClassCastErrorCoroutine(ImportPdfActivity importPdfActivity, Context context2, ClassCastException classCastException, Continuation<? super ClassCastErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        activity = importPdfActivity;
        context = context2;
        error = classCastException;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Context context = this.context;
         ClassCastException error = this.error;
         ImportPdfActivity activity = this.activity;
        return (Continuation<Unit>) (Continuation) new ClassCastErrorCoroutine(activity, context, error, (Continuation) continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClassCastErrorCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so the toast is not shown
        // in that case.
        ResultKt.throwOnFailure(obj);
        ImportPdfActivity importPdfActivity = this.activity;
        // The progress dialog is dismissed only while the activity is neither finishing nor
        // destroyed. The toast and finish below run in every case.
        if (!importPdfActivity.isFinishing() && !importPdfActivity.isDestroyed()) {
            ProgressDialogHelper.instance.dismissProgress();
        }
        String b2 = "Error processing PDF file: " + error.getLocalizedMessage();
        // Duration 1 is Toast.LENGTH_LONG. A null localized message appears as the word null.
        Toast.makeText(this.context, b2, 1).show();
        importPdfActivity.finish();
        return Unit.INSTANCE;
    }
}
