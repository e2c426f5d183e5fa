// Stand-in for Google Mobile Ads (not available here): loads end in no-fill; nothing shows.
package com.google.android.gms.ads.interstitial;

/** No interstitial is ever loaded, so no instance exists. */
public abstract class InterstitialAd {
}
