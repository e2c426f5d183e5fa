/*
 * Checks that FirebaseRemoteConfigData.init, under Robolectric with a plain Application, returns a
 * config whose in-app defaults already hold a JSON model under one key, with no fetch in the test.
 * The string is read, parsed by Gson into RemoteConfigModel, and a few default fields are pinned.
 */
package document.scanner.scan.pdf.image.text.remote_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseRemoteConfigDataTest {

    @Test
    public void initServesTheDefaultModelUnderItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig config = new FirebaseRemoteConfigData(app).init();

        // The key must match the one init stores its defaults under. An unknown key gives an empty
        // string, Gson turns that into null, and the asserts below fail with a
        // NullPointerException.
        String json = config.getString("document_scanner_remote_config_updated_v2");
        RemoteConfigModel model = new Gson().fromJson(json, RemoteConfigModel.class);

        // The ad switches default to on, notifications included; the premium screen keeps its own defaults.
        assertTrue(model.getAppOpenAd().getShow());
        assertTrue(model.getNotification_enabled().getShow());
        assertEquals(13, model.getSplashInterstitial().getTime());
        assertEquals(40, model.getPremiumScreenData().getAnnualPremiumDiscount());
        assertEquals(4, model.getPremiumScreenData().getDisplayAfterCount());
    }
}
