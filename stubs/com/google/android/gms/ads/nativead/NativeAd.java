// Stand-in for Google Mobile Ads (not available here): loads end in no-fill; nothing shows.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** No native ad is ever loaded, so no instance exists. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void destroy();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract Image getIcon();

    public abstract String getCallToAction();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
