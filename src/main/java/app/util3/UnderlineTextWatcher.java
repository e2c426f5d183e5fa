/*
 * Watches an UnderlineTextView's text and asks it to redraw its underline after each change. Only
 * afterTextChanged does any work.
 */
package app.util3;

import android.text.Editable;
import android.text.TextWatcher;

import document.scanner.scan.pdf.image.text.utils.UnderlineTextView;

public final class UnderlineTextWatcher implements TextWatcher {
    public final UnderlineTextView view;

    public UnderlineTextWatcher(UnderlineTextView textView) {
        this.view = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        UnderlineTextView textView = this.view;
        // Skipped while the view's isUpdating flag is set, so changes made during an update do not
        // start another one.
        if (!textView.isUpdating) {
            textView.updateUnderline();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
