/*
 * Holds the resumable state of ImportPdfActivity.openRenderer. When a suspension inside that
 * function completes, invokeSuspend stores the delivered result and re-enters openRenderer with
 * this object.
 */
package app.importer;

import android.content.Context;

import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** @noinspection ALL */
@DebugMetadata(c = "document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity", f = "ImportPdfActivity.kt", l = {481, 499, 511, 525, 543, 564, 576, 593}, m = "openRenderer")
public final class OpenRendererContinuation extends ContinuationImpl {
    public final ImportPdfActivity activity;
    public Object result;
    public int label;
    public ImportPdfActivity owner;
    public Context context;

    public OpenRendererContinuation(ImportPdfActivity importPdfActivity, Continuation<? super OpenRendererContinuation> continuation) {
        super((Continuation) continuation);
        activity = importPdfActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks a resumption and keeps the state number in the low bits, so
        // label 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return ImportPdfActivity.openRenderer(null, this.activity, this);
    }
}
