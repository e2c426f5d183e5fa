package app.listeners;

import android.content.DialogInterface;

import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity;

public final class DriveUploadDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the activity's static state.
        int state = DriveUploadActivity.sharedState;
    }
}
