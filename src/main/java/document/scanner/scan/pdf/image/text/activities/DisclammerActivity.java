/*
 * Agreement screen. onCreate shows the policy layout, creates an AdsManager, renders the
 * agree_policy_link string as HTML with working links, and hands the agreement button to
 * AgreeClickListener. Views are fetched through a small cache keyed by id.
 */
package document.scanner.scan.pdf.image.text.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.prefs.AppPreferences;

import document.scanner.scan.pdf.image.text.R;
import docscanner.app.core.base.main.common.ads.AdsManager;
import document.scanner.scan.pdf.image.text.listeners.AgreeClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class DisclammerActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Built on first access through SettingsProviderInitializer. LazyThreadSafetyMode.NONE does no
     * locking, so reads should stay on one thread.
     */
    public final Lazy settingsProvider = f.k.a.a.P0(LazyThreadSafetyMode.NONE, new SettingsProviderInitializer(this, null, null));
    public AdsManager policyHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_privacy_policy);
        policyHelper = new AdsManager(this);
        AppPreferences.getInstance(this).preferences.getBoolean("adsRemoved", false);

        String string = getResources().getString(R.string.agree_policy_link);
        // Html.fromHtml(String, int) exists from API 24, where flag 0 is FROM_HTML_MODE_LEGACY;
        // older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            ((TextView) _$_findCachedViewById(R.id.agreementCheckedHelper)).setText(Html.fromHtml(string, 0));
        } else {
            ((TextView) _$_findCachedViewById(R.id.agreementCheckedHelper)).setText(Html.fromHtml(string));
        }
        ((TextView) _$_findCachedViewById(R.id.agreementCheckedHelper)).setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) _$_findCachedViewById(R.id.agreement)).setOnClickListener(new AgreeClickListener(this));
    }

    /**
     * A miss falls back to findViewById and caches any view found. An id not in the layout returns
     * null and is looked up again on every call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

}
