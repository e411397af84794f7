// Stand-in for the Google Mobile Ads SDK: the view that holds a native ad. Its asset views and the
// ad are taken and not tracked, as no ad service is behind the placeholder ads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Does nothing here; the SDK registers the ad with this view so that impressions and clicks on
     * its asset views are tracked.
     */
    public void setNativeAd(NativeAd ad) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setPriceView(View view) {
    }

    public void setStoreView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setClickConfirmingView(View view) {
    }

    public void setMediaView(MediaView view) {
    }
}
