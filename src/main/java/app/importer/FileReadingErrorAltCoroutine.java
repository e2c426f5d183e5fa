/*
 * Reports a file-reading failure on a coroutine. It dismisses the shared progress dialog if the
 * activity is still alive, shows the file_reading_error string as a long toast, and finishes
 * ImportPdfActivity. invoke calls create to copy the context and activity into a new instance tied
 * to the given continuation. It then runs invokeSuspend, which completes in one pass and returns
 * Unit.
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
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity$openRenderer$8", f = "ImportPdfActivity.kt", l = {}, m = "invokeSuspend")
public final class FileReadingErrorAltCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportPdfActivity activity;
    public final Context context;

     // The arity of 2 matches invoke's scope and continuation parameters.
     public FileReadingErrorAltCoroutine(Context context, ImportPdfActivity importPdfActivity, Continuation continuation) {
        super(2, continuation);
        activity = importPdfActivity;
        this.context = context;
    }

    // Ignores the scope argument. The new instance shares this one's context and activity.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
         ImportPdfActivity activity = this.activity;
         return (Continuation<Unit>) (Continuation) new FileReadingErrorAltCoroutine(context, activity, continuation);
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileReadingErrorAltCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImportPdfActivity importPdfActivity = activity;
        // The dismissal is skipped when the activity is finishing or destroyed, but the toast and
        // finish still run.
        if (!importPdfActivity.isFinishing() && !importPdfActivity.isDestroyed()) {
            ProgressDialogHelper.instance.dismissProgress();
        }
        // The text is resolved through the activity's resources, and the toast then uses the
        // stored context.
        String string = importPdfActivity.getString(R.string.file_reading_error);
        Toast.makeText(this.context, string, 1).show();
        importPdfActivity.finish();
        return Unit.INSTANCE;
    }
}
