// Stand-in for Google's consent form (UMP, not available here): consent is never required, no form shows.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Consent information that is always up to date and never requires a form. */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return (activity, params, onSuccess, onFailure) -> activity.runOnUiThread(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** No form is required, so the form is "dismissed" at once without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }
}
