/*
 * Opens the settings hub and clicks three rows in turn, checking the intent each one starts. Two
 * rows open settings screens by class name; the support row sends a mail intent to the support
 * address taken from resources.
 */
package document.scanner.scan.pdf.image.text.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesHubTest {

    @Test
    public void eachRowOpensItsScreen() {
        DocumentPreferencesScreenActivity hub = Robolectric.setupActivity(DocumentPreferencesScreenActivity.class);
        // The shadow queues started intents, and each getNextStartedActivity call takes the
        // oldest, so each check sees only the intent of the click just before it.
        ShadowActivity shadow = shadowOf(hub);
        hub.findViewById(R.id.pdfDisplaySetting).performClick();
        assertEquals("document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.scanSetting).performClick();
        assertEquals("document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.contactSupport).performClick();
        // The started intent carries the mail intent as its EXTRA_INTENT extra, so the address is
        // read from the inner intent.
        Intent email = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + hub.getString(R.string.ph_support_email), email.getDataString());
    }
}
