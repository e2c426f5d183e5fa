/*
 * Runs the real start sequence under the manifest's Application, with the main looper advanced by
 * hand. A first run shows the start button, asks for ad consent and the language, then opens the
 * main screen. A later run, marked by stored flags, goes straight there. Remote config defaults
 * are read through the view model, and a user with an active purchase skips consent. State passes
 * between steps through the shared preferences the helper below reads.
 */
package document.scanner.scan.pdf.image.text.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.prefs.AppPreferences;
import com.zipoapps.teldeza.d_2;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.activities.SplashScreen;
import document.scanner.scan.pdf.image.text.remote_config.RemoteConfigModel;
import docscanner.app.core.base.main.common.remoteconfig.RemoteConfigViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The start under the manifest's Application: splash, first-run language choice, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // The purchase flag is set on the class, so it is reset here or the next test would run as
        // a paying user. Koin is stopped so the next start can begin it again.
        d_2.setHasActivePurchaseForTest(false);
        DefaultContextExtKt.stopKoin();
    }

    private static SharedPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs;
    }

    /**
     * setup takes the splash through create, start and resume; a second of main-looper time then
     * lets its delayed steps run before anything is checked.
     */
    private static SplashScreen startSplash() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        return controller.get();
    }

    /**
     * Takes the oldest started intent not yet read, or null when none was started.
     */
    private static Intent nextStarted(SplashScreen splash) {
        return org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksTheLanguageThenOpensTheMainScreen() {
        SplashScreen splash = startSplash();
        View start = splash.findViewById(R.id.startedButton);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertNull(nextStarted(splash));

        start.performClick();
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(prefs().getBoolean("userAdConsent", false));
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        assertNotNull(dialog);

        ListView list = dialog.requireView().findViewById(R.id.languageList);
        // Checks the first row as a tap would in a choice list; Done then acts on that choice.
        list.setItemChecked(0, true);
        dialog.requireView().findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs().getBoolean("IsLangShownFromSplash", false));
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        // commit writes at once, so these flags, which mark a user past consent, language and the
        // start button, are in place before the splash reads them.
        prefs().edit().putBoolean("letsStart", true).putBoolean("userAdConsent", true)
                .putBoolean("startWorking", true).putBoolean("IsLangShownFromSplash", true).commit();
        SplashScreen splash = startSplash();
        assertEquals(View.GONE, splash.findViewById(R.id.startedButton).getVisibility());
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // One launch counts once: the counter starts from 0 and now reads 1.
        assertEquals(1, prefs().getInt("app_open_counter", 0));
    }

    @Test
    public void splashReadsTheRemoteConfigDefaults() {
        SplashScreen splash = startSplash();
        // A separate view model is given the splash and fetches the config; idling then delivers
        // the result to its LiveData.
        RemoteConfigViewModel viewModel = new RemoteConfigViewModel(RuntimeEnvironment.getApplication());
        viewModel.fetchRemoteConfig(splash);
        ShadowLooper.idleMainLooper();
        RemoteConfigModel model = viewModel.getRemoteConfigLiveData().getValue();
        assertNotNull(model);
        assertTrue(model.getLanguageScreenNative().getShow());
        assertEquals(4, model.getPremiumScreenData().getDisplayAfterCount());
    }

    @Test
    public void adFreeUserIsNotAskedForConsent() {
        d_2.setHasActivePurchaseForTest(true);
        SplashScreen splash = startSplash();
        // With an active purchase, the splash marks ads removed at start, and the later start tap
        // stores startWorking without asking for consent.
        assertTrue(prefs().getBoolean("adsRemoved", false));
        splash.findViewById(R.id.startedButton).performClick();
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(prefs().getBoolean("userAdConsent", false));
        assertTrue(prefs().getBoolean("startWorking", false));
    }
}
