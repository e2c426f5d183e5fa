/*
 * Click listener that changes no view, field or activity; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity;

public final class FiltersClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reads the activity's static state.
        int state = FiltersModifyActivity.sharedState;
    }
}
