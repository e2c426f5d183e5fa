package app.listeners;

import android.widget.CompoundButton;

import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity;

public final class DriveUploadCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DriveUploadActivity activity;

    public DriveUploadCheckListener(DriveUploadActivity driveUploadActivity) {
        this.activity = driveUploadActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Stored inverted: checking the box sets the flag false, and unchecking it sets the flag
        // true.
        this.activity.getUploadSettings().setFlag(!z);
    }
}
