/*
 * Dialog click listener that dismisses the clicked dialog for any button and changes no other
 * state.
 */
package app.listeners;

import android.content.DialogInterface;

import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity;

public final class ReadPdfDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int minSdkVersion = ReadPdfFilesActivity.MIN_ANDROID_R_SDK_VERSION;
        dialogInterface.dismiss();
    }
}
