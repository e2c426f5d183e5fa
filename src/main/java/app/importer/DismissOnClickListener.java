/*
 * Dialog button listener that closes whichever dialog it is attached to.
 */
package app.importer;

import android.content.DialogInterface;

import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity;

/** @noinspection ALL */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = PDFViewActivity.staticValue;
        // Every button index i leads to the same dismissal.
        dialogInterface.dismiss();
    }
}
