/*
 * Covers the scan settings screen. Spinner choices for the OCR language and the single and batch
 * scan filters are saved as the chosen array strings and restored as positions on a new screen.
 * The quality row opens the quality screen. The auto-save switch stays off until a storage
 * permission request, made through the screen's dialog, is granted.
 */
package document.scanner.scan.pdf.image.text.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.dialogs.StoragePermissionDialog;
import app.helpers.PermissionHelper;
import app.prefs.AppPreferences;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity;
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity;

/** Scan settings: OCR language, default filters, auto-save to the gallery, the quality row. */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingsTest {

    /**
     * Stops Koin after each test so the next one can start it again.
     */
    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void choicesAreStoredAndShownWhenTheScreenReopens() {
        SettingsScanScreenActivity screen = Robolectric.setupActivity(SettingsScanScreenActivity.class);
        screen.ocrSpinner.setSelection(2);
        screen.sigleScanSpinner.setSelection(3);
        screen.batchScanSpinner.setSelection(1);
        // Spinner selection listeners fire through the main looper, so it is drained before the
        // stored values are read.
        ShadowLooper.idleMainLooper();
        String[] languages = screen.getResources().getStringArray(R.array.lang_names1);
        String[] filters = screen.getResources().getStringArray(R.array.scan_settings);
        SharedPreferences prefs = AppPreferences.getInstance(screen).prefs;
        // Choices are stored as array strings, not positions: entry 2 of lang_names1 is compared
        // as text.
        assertEquals(languages[2], prefs.getString("SELECTED_LANGUAGE", null));
        assertEquals(filters[3], prefs.getString("SCAN_SINGLE_SETTINGS", null));
        assertEquals(filters[1], prefs.getString("SCAN_BATCH_SETTINGS", null));

        screen.scanQualityLayout.performClick();
        assertEquals(ScanQualitySizeScreenActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A new screen must map the stored strings back to the same positions 2, 3 and 1.
        SettingsScanScreenActivity reopened = Robolectric.setupActivity(SettingsScanScreenActivity.class);
        assertEquals(2, reopened.ocrSpinner.getSelectedItemPosition());
        assertEquals(3, reopened.sigleScanSpinner.getSelectedItemPosition());
        assertEquals(1, reopened.batchScanSpinner.getSelectedItemPosition());
    }

    @Test
    public void autoSaveNeedsTheStoragePermission() {
        SettingsScanScreenActivity screen = Robolectric.setupActivity(SettingsScanScreenActivity.class);
        screen.autoSaveAlbumSwitch.performClick();
        ShadowLooper.idleMainLooper();
        // With storage access not granted, the tap is undone: the switch stays off, nothing is
        // stored, and the dialog is shown under the tag looked up below.
        assertFalse(screen.autoSaveAlbumSwitch.isChecked());
        assertFalse(AppPreferences.getInstance(screen).saveToGallery());
        StoragePermissionDialog dialog = (StoragePermissionDialog)
                screen.getSupportFragmentManager().findFragmentByTag("StoragePermissionDialogue");
        assertNotNull(dialog);

        // Allow: the request goes out under 1235; granted, the switch turns on and the save code reads it.
        dialog.requireView().findViewById(R.id.grantPermission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1235, request.requestCode);
        // Robolectric records the request but does not answer it. The test therefore grants the
        // permissions on the shadow, where later permission checks look, and then delivers an
        // all-PERMISSION_GRANTED result itself under the same code.
        shadowOf(screen).grantPermissions(PermissionHelper.INSTANCE.storagePermissions());
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(1235, request.requestedPermissions, granted);
        assertTrue(screen.autoSaveAlbumSwitch.isChecked());
        assertTrue(AppPreferences.getInstance(screen).saveToGallery());
    }
}
