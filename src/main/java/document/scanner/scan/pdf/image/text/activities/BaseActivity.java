/*
 * Base activity whose shared helper fills a native ad layout. It sets the headline and media,
 * optionally the body and icon, then the call-to-action button, binds the ad to its NativeAdView
 * and fades that view in. The view passed in must contain nativeAdview, with tvAdTitle, ad_media,
 * tvBody, adIcon and btnAction inside it.
 */
package document.scanner.scan.pdf.image.text.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import document.scanner.scan.pdf.image.text.R;

import java.util.LinkedHashMap;

public class BaseActivity extends AppCompatActivity  {

    public static final int DEFAULT_FLAGS = 0;

    public BaseActivity() {
        new LinkedHashMap();
    }

    /**
     * For example, i = 4 (or 6 or 7) forces z to true, while i = 0 or 3 keeps the caller's z. obj
     * is not read.
     */
    public static void populateNativeAdDefaults$default(BaseActivity baseActivity, NativeAd nativeAd,View view,boolean z, int i, Object obj) {
        // Mask bit 4 marks flagDetail as not passed, so it falls back to true
        if ((i & 4) != 0) {
            z = true;
        }
        baseActivity.populateNativeAd(nativeAd,view,z);
    }

    /**
     * With flagDetail false, the body and icon blocks are skipped entirely, so those views keep
     * whatever visibility the layout gave them. The headline, media and call to action are handled
     * either way.
     */
    public final void populateNativeAd(NativeAd nativeAd,View view,boolean flagDetail) {
        ((TextView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.tvAdTitle)).setText(nativeAd.getHeadline());
        ((NativeAdView) view.findViewById(R.id.nativeAdview)).setHeadlineView((TextView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.tvAdTitle));
        ((NativeAdView) view.findViewById(R.id.nativeAdview)).setMediaView((MediaView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.ad_media));

        NativeAdView nativeAdView=((NativeAdView) view.findViewById(R.id.nativeAdview));
        if(nativeAdView!=null){

            FrameLayout mediaView= nativeAdView.getMediaView();

            if(mediaView!=null){

                // The listener sets FIT_CENTER on each ImageView that the media view adds as a
                // child.
                mediaView.setOnHierarchyChangeListener(new ImageScaleListener());
            }
        }

        if(flagDetail) {
            // A missing body uses GONE so the layout closes the gap, whereas a missing icon below
            // uses INVISIBLE and keeps its space.
            if(nativeAd.getBody()==null){
                ((TextView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.tvBody)).setVisibility(View.GONE);
            } else{
                ((TextView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.tvBody)).setVisibility(View.VISIBLE);
                ((TextView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.tvBody)).setText(nativeAd.getBody());
                ((NativeAdView) view.findViewById(R.id.nativeAdview)).setBodyView((TextView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.tvBody));
            }
        }



        if(flagDetail) {
            if(nativeAd.getIcon()==null) {
                ((ImageView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.adIcon)).setVisibility(View.INVISIBLE);
            }
            else{
                ((ImageView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.adIcon)).setVisibility(View.VISIBLE);
                ((NativeAdView) view.findViewById(R.id.nativeAdview)).setIconView((ImageView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.adIcon));
                NativeAd.Image icon = nativeAd.getIcon();
                ((ImageView) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.adIcon)).setImageDrawable(icon == null?null:icon.getDrawable());
            }
        }

        // Unlike the body and icon, this check runs whatever flagDetail is. All asset views, this
        // button included, are registered before setNativeAd binds the ad below.
        if(nativeAd.getCallToAction()==null) {
            ((Button) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.btnAction)).setVisibility(View.GONE);
        }
        else{
            ((Button) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.btnAction)).setVisibility(View.VISIBLE);
            ((Button) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.btnAction)).setText(nativeAd.getCallToAction());
            ((NativeAdView) view.findViewById(R.id.nativeAdview)).setCallToActionView((Button) ((NativeAdView) view.findViewById(R.id.nativeAdview)).findViewById(R.id.btnAction));
        }

        ((NativeAdView) view.findViewById(R.id.nativeAdview)).setNativeAd(nativeAd);
        // Fade(1) is Fade.IN, and ChangeBounds animates layout shifts; both target only the ad
        // view. The transition begins before setVisibility(VISIBLE), so that change is captured
        // and animated rather than applied at once.
        TransitionSet addTarget = new TransitionSet().addTransition(new Fade(1)).addTransition(new ChangeBounds()).addTarget(((NativeAdView) view.findViewById(R.id.nativeAdview)));
        TransitionManager.beginDelayedTransition((NativeAdView) view.findViewById(R.id.nativeAdview), addTarget);
        ((NativeAdView) view.findViewById(R.id.nativeAdview)).setVisibility(View.VISIBLE);
    }
}
