/*
 * Shows the file_reading_error message and closes ImportPdfActivity, as a coroutine body that
 * never suspends. Each invoke gets a new instance from create, holding the same context and
 * activity, and runs invokeSuspend on it. Inside, the shared progress dialog is hidden first, but
 * only while the activity window is still live. Then the long toast is queued and finish is called
 * unconditionally.
 */
package app.importer;

import android.content.Context;
import android.widget.Toast;

import document.scanner.scan.pdf.image.text.R;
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
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$6", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class FileReadingErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportPdfActivity activity;
    public final Context context;

    // The superclass arity of 2 corresponds to the scope and continuation taken by invoke.
    public FileReadingErrorCoroutine(Context context, ImportPdfActivity importPdfActivity, Continuation continuation) {
        super(2, continuation);
        activity = importPdfActivity;
        this.context = context;
    }

    // The scope passed in is dropped, and only the context and activity are carried over.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ImportPdfActivity importPdfActivity = activity;
        return (Continuation<Unit>) (Continuation) new FileReadingErrorCoroutine(context, importPdfActivity, continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileReadingErrorCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImportPdfActivity importPdfActivity = activity;
        // A finishing or destroyed activity skips only this dismissal step.
        if (!importPdfActivity.isFinishing() && !importPdfActivity.isDestroyed()) {
            ProgressDialogHelper.instance.dismissProgress();
        }
        // The message comes from a string resource, and duration 1 is Toast.LENGTH_LONG.
        String string = importPdfActivity.getString(R.string.file_reading_error);
        Toast.makeText(this.context, string, 1).show();
        importPdfActivity.finish();
        return Unit.INSTANCE;
    }
}
