/*
 * Robolectric tests that open the app's screens from intents and click through a few of them. Each
 * test builds an activity with a helper that runs it through setup and drains the main looper. It
 * then checks the screen's views, stored preferences, whether it is finishing, and the next
 * activity it asked to start. The manifest test loads every declared activity by name and collects
 * each failure into one message, so a single run reports all broken screens. Tear-down clears the
 * purchase flag and stops Koin so the next test starts from a fresh state.
 */
package document.scanner.scan.pdf.image.text.internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;


import com.zipoapps.teldeza.d_2;
import com.zipoapps.teldeza.ui.relaunch.RelaunchPremiumActivity;
import com.zipoapps.teldeza.ui.settings.PHSettingsActivity;
import com.zipoapps.teldeza.ui.settings.a_2;
import com.zipoapps.teldeza.ui.splash.PHSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;
import document.scanner.scan.pdf.image.text.PremiumOfferScreen;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.DisclammerActivity;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.activities.PremiumActivity;
import document.scanner.scan.pdf.image.text.activities.SignatureActivity;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.listeners.AgreeClickListener;

/** The screens reached from their intents: each manifest screen opens from its intent; the disclaimer, premium and SDK screens' flows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void tearDown() {
        // theOfferContinuesToThePremiumScreenWhichStaysUnpaid turns this flag on. Clearing it here
        // means a failed assertion in that test cannot leave it on for the next test.
        d_2.setHasActivePurchaseForTest(false);
        // Koin refuses a second start while a container is live, so it is stopped here for the
        // next test's application to start its own.
        DefaultContextExtKt.stopKoin();
    }

    /**
     * setup() runs create, start, post-create, resume and visible in order. Idling the main looper
     * then runs the work those steps posted, so views are filled and any started intent is
     * recorded before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue and gives null
     * when nothing was started, so a caller's getComponent() fails with NullPointerException in
     * that case.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A screen's intent as the code builds it: the page editor hands the signing screen its page. */
    private static Intent intentFor(Application app, Class<? extends Activity> type) {
        Intent intent = new Intent(app, type);
        // The signing screen gets a FilesTable under ITEM_FILE whose path points to no file, so
        // the test requires it to open without a readable page image. Every other screen gets a
        // bare intent holding only its component.
        if (type == SignatureActivity.class) {
            intent.putExtra("ITEM_FILE", new FilesTable("page.jpg", 1, "/missing/page.jpg"));
        }
        return intent;
    }

    @Test
    public void everyManifestScreenOpensFromItsIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the activities array with every activity in the merged manifest
        // that Robolectric loaded for this application.
        ActivityInfo[] screens = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            try {
                // asSubclass throws ClassCastException for a declared name that is not an
                // Activity. That, a class that cannot load, and any crash during setup all go into
                // the failure list.
                Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
                open(type, intentFor(app, type));
            } catch (Throwable e) {
                failed.add(screen.name + ": " + e);
            }
        }
        // Failures are joined one per line as the assertion message; the test passes only when the
        // list is empty.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void agreeingToThePolicyRecordsItAndOpensTheMainScreen() {
        DisclammerActivity activity = open(DisclammerActivity.class, new Intent());
        TextView policy = activity.findViewById(R.id.agreementCheckedHelper);
        // The policy text view must be filled in by the time setup and the looper idle have
        // finished.
        assertTrue(policy.getText().length() > 0);
        activity.findViewById(R.id.agreement).performClick();
        // getBoolean defaults to false, so this fails when the click stored nothing under the
        // policy key.
        assertTrue(AppPreferences.getInstance(activity).preferences.getBoolean(AgreeClickListener.KEY_POLICY_AGREED, false));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOfferContinuesToThePremiumScreenWhichStaysUnpaid() {
        PremiumOfferScreen offer = open(PremiumOfferScreen.class, new Intent());
        // The label with the odd id tvOrignalValue must contain the word Normally once the offer
        // screen is set up.
        assertTrue(((TextView) offer.findViewById(R.id.tvOrignalValue)).getText().toString().contains("Normally"));
        offer.findViewById(R.id.offerContinue).performClick();
        assertEquals(PremiumActivity.class.getName(), nextStarted(offer).getComponent().getClassName());
        assertTrue(offer.isFinishing());

        // The premium screen is opened from a fresh empty intent rather than the one the offer
        // recorded, because recorded intents are not launched under Robolectric.
        PremiumActivity premium = open(PremiumActivity.class, new Intent());
        premium.findViewById(R.id.premiumBuy).performClick();
        // The billing stand-in sells nothing: the screen stays, saying premium is not active.
        assertFalse(premium.isFinishing());
        assertEquals(premium.getString(R.string.premium_not_active), premium.premiumStatus.getText().toString());

        // With the flag on, the same buy click now finishes the screen, so the purchase check is
        // made again on each click.
        d_2.setHasActivePurchaseForTest(true);
        premium.findViewById(R.id.premiumBuy).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void theSdkScreensRunTheirMergedListeners() {
        RelaunchPremiumActivity relaunch = open(RelaunchPremiumActivity.class, new Intent());
        // getButtonPurchase and getButtonClose return the screen's own buttons, so their click
        // listeners run as a user tap would.
        relaunch.getButtonPurchase().performClick();
        // No offer is loaded, so the purchase button buys nothing and the screen stays.
        assertFalse(relaunch.isFinishing());
        relaunch.getButtonClose().performClick();
        assertTrue(relaunch.isFinishing());

        // The splash screen must already be finishing once setup and the looper idle are done.
        assertTrue(open(PHSplashActivity.class, new Intent()).isFinishing());

        // The extras come from the a_2.a_3 builder given two addresses. The test expects the first
        // address to appear as the support email on the settings screen.
        Intent settings = new Intent().putExtras(new a_2.a_3("help@example.com", "vip@example.com").a().a());
        assertEquals("help@example.com", open(PHSettingsActivity.class, settings).getSupportEmailView().getText().toString());
    }
}
