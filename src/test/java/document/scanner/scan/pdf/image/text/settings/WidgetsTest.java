/*
 * Checks the four home-screen widget providers in two ways. Each provider's widget, created in the
 * shadow AppWidgetManager with the shared layout, opens its screen when its label is tapped, and
 * the intent is marked as coming from a widget. Each row of the widgets screen pins one widget of
 * its provider.
 */
package document.scanner.scan.pdf.image.text.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.EnableAppWidgetActivity;
import team.clevel.documentscannerandroid.ImportPdfWidget;
import team.clevel.documentscannerandroid.OpenCamraWidget;
import team.clevel.documentscannerandroid.OpenOCRScreenWidget;
import team.clevel.documentscannerandroid.OpenPDFFileWidget;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @Test
    public void tappingAWidgetOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        Class<?>[] providers = {OpenCamraWidget.class, OpenOCRScreenWidget.class, OpenPDFFileWidget.class, ImportPdfWidget.class};
        // Parallel to providers by index. Two providers open ReadPdfFilesActivity, and only the
        // import widget's intent carries open_import_open, which the last assert tells apart.
        String[] screens = {"CameViewActivity", "OCRActivity", "ReadPdfFilesActivity", "ReadPdfFilesActivity"};
        for (int i = 0; i < providers.length; i++) {
            // providers holds Class<?>, which createWidget's bounded parameter does not accept, so
            // a raw cast is used and its warning suppressed.
            @SuppressWarnings("unchecked")
            int id = widgets.createWidget((Class) providers[i], R.layout.widget_open_screen);
            View label = widgets.getViewFor(id).findViewById(R.id.widgetLabel);
            // performClick returns true only when a click listener ran, so this fails if the
            // provider set no click action on the label.
            assertTrue(label.performClick());
            // The widget's intent is started from the application, so the started activity is
            // looked up on the application's shadow rather than an activity's.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("document.scanner.scan.pdf.image.text.activities." + screens[i],
                    started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("widget", false));
            assertEquals(providers[i] == ImportPdfWidget.class, started.hasExtra("open_import_open"));
        }
    }

    @Test
    public void eachRowOfTheWidgetsScreenPinsItsWidget() {
        EnableAppWidgetActivity screen = Robolectric.setupActivity(EnableAppWidgetActivity.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(screen);
        // Without this the shadow reports pinning as unsupported, and the rows could not add
        // widgets.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        int[] rows = {R.id.add_take_photo, R.id.add_ocr, R.id.add_all_pdf, R.id.import_pdf};
        Class<?>[] providers = {OpenCamraWidget.class, OpenOCRScreenWidget.class, OpenPDFFileWidget.class, ImportPdfWidget.class};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            // Each provider is pinned by exactly one row, so after its click it has one widget id.
            assertEquals(1, manager.getAppWidgetIds(new ComponentName(screen, providers[i])).length);
        }
    }
}
