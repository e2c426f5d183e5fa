// Stand-in for Google's consent form (UMP, not available here): consent is never required, no form shows.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
