// Stand-in for Google's consent form (UMP, not available here): consent is never required, no form shows.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
