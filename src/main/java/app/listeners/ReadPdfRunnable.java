/*
 * Runnable whose run changes no state, so posting or running it has no effect.
 */
package app.listeners;

import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity;

public final class ReadPdfRunnable implements Runnable {
    @Override
    public final void run() {
        // Only reads the activity's static state.
        int minSdkVersion = ReadPdfFilesActivity.MIN_ANDROID_R_SDK_VERSION;
    }
}
