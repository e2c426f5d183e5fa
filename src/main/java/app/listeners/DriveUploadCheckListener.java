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
        // Checking the box allows sync, unchecking it disallows it.
        this.activity.getUploadSettings().setFlag(z);
    }
}
