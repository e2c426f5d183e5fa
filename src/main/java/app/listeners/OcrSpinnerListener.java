/*
 * Passes spinner selections on the OCR screen to a LanguageSpinnerRunnable posted on the selected
 * view. The work therefore runs later from the UI thread's message queue rather than inside the
 * selection callback.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.runnables.LanguageSpinnerRunnable;

import document.scanner.scan.pdf.image.text.activities.OCRActivity;

public final class OcrSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final OCRActivity activity;

    public OcrSpinnerListener(OCRActivity oCRActivity) {
        this.activity = oCRActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // A selection can arrive with no view, and then nothing is posted.
        if (view != null) {
            view.post(new LanguageSpinnerRunnable(i, adapterView, this.activity, 2));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
