/*
 * Dialog button listener that dismisses the clicked dialog whichever button was pressed; it
 * changes nothing else.
 */
package app.listeners;

import android.content.DialogInterface;

import document.scanner.scan.pdf.image.text.activities.CameViewActivity;

public final class CameraDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int state = CameViewActivity.sharedState;
        dialogInterface.dismiss();
    }
}
