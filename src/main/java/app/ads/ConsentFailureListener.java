/*
 * Handles a failed consent-information update. It logs the error code and message, records the
 * error on the shared consent state and publishes that state. It then clears the manager's loading
 * flag, resets the manager and finally runs the optional failure callback.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import functions.Function0;

import logging.AnalyticsLogger;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager.ConsentState state;
    public final ConsentManager owner;
    public final Function0 onFailure;

    public ConsentFailureListener(ConsentManager.ConsentState consentState, ConsentManager consentManager, Function0 function0) {
        this.state = consentState;
        this.owner = consentManager;
        this.onFailure = function0;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        int i = ConsentManager.retryCount;
        AnalyticsLogger.tagged("b0").error("Consent info request error: " + formError.getErrorCode() + " -  " + formError.getMessage());
        // The FormError's message becomes the exception message, and the FormError itself is kept
        // with it.
        ConsentManager.ConsentException consentException = new ConsentManager.ConsentException(formError.getMessage(), formError);
        ConsentManager.ConsentState consentState = this.state;
        consentState.error = consentException;
        ConsentManager consentManager = this.owner;
        consentManager.updateState(consentState);
        consentManager.loading = false;
        consentManager.reset();
        // onFailure runs last, so it sees the manager already reset and no longer loading.
        Function0 function0 = this.onFailure;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
