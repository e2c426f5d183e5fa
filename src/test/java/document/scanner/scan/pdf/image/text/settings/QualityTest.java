/*
 * Exercises the two quality screens against the stored preferences. A tap on a free option stores
 * its value and updates the width and height labels. A tap on the premium option for an unpaid
 * user leaves the earlier choice. A new instance of each screen shows what was stored.
 */
package document.scanner.scan.pdf.image.text.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.AppPreferences;
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity;
import document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity;

/** Scan quality and PDF image quality; the premium stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class QualityTest {

    /**
     * Stops the global Koin context after each test. Koin refuses a second start while one is
     * running, so a left-over context would break the next start.
     */
    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void scanQualityIsStoredAndItsPremiumOptionRefusedUnpaid() {
        ScanQualitySizeScreenActivity screen = Robolectric.setupActivity(ScanQualitySizeScreenActivity.class);
        screen.qualityLow.performClick();
        screen.qualityPremium.performClick();
        // 60 is what the low option stores; the refused premium tap did not replace it, and 30% is
        // the label shown for it.
        assertEquals(60, AppPreferences.getInstance(screen).getImageQuality());
        assertEquals("30%", screen.tvWidth.getText().toString());

        screen.imageQuality.setProgress(20);
        // setProgress alone does not call onStopTrackingTouch, so the listener is invoked
        // directly, as when a finger is lifted from the bar.
        shadowOf(screen.imageQuality).getOnSeekBarChangeListener().onStopTrackingTouch(screen.imageQuality);
        ShadowLooper.idleMainLooper();
        // Progress 20 is shown as 50% on the thumb label.
        assertEquals("50%", screen.seekThumbText.getText().toString());

        ScanQualitySizeScreenActivity reopened = Robolectric.setupActivity(ScanQualitySizeScreenActivity.class);
        assertEquals(20, reopened.imageQuality.getProgress());
        assertEquals("30%", reopened.tvHeight.getText().toString());
    }

    @Test
    public void pdfQualityIsStoredForThePdfExport() {
        SettingDisplayPdfScreenActivity screen = Robolectric.setupActivity(SettingDisplayPdfScreenActivity.class);
        screen.qualityMedium.performClick();
        screen.qualityPremium.performClick();
        // 70 and 50% come from the medium tap; the premium tap that followed was refused.
        assertEquals(70, AppPreferences.getInstance(screen).getImageQualityPdf());
        assertEquals("50%", screen.tvWidth.getText().toString());

        SettingDisplayPdfScreenActivity reopened = Robolectric.setupActivity(SettingDisplayPdfScreenActivity.class);
        assertEquals("50%", reopened.tvHeight.getText().toString());
    }
}
