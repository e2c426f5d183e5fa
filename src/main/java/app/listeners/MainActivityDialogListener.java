/*
 * Dialog click listener that neither dismisses the dialog nor changes any state; the dialog and
 * button index are not used.
 */
package app.listeners;

import android.content.DialogInterface;

import document.scanner.scan.pdf.image.text.activities.MainActivity;

public final class MainActivityDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the activity's static state.
        boolean flag = MainActivity.sharedFlag;
    }
}
