// Stand-in for the Google Mobile Ads SDK: a native ad with plain assets, named after its ad unit; destroy()
// releases them.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private String price;
    private String store;
    private Double starRating;
    private Image icon;
    private MediaContent mediaContent;

    /**
     * Every asset is fixed here and only the headline uses the ad unit id; the SDK fills them from
     * the served ad, and any of them may be null.
     */
    public NativeAd(String adUnitId) {
        headline = "Ad of " + adUnitId;
        body = "The body of the ad";
        callToAction = "Install";
        advertiser = "Advertiser";
        price = "Free";
        store = "Play Store";
        starRating = 4.5;
        icon = new Image(new ColorDrawable(Color.rgb(46, 125, 50)));
        mediaContent = new MediaContent(true);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
        headline = body = callToAction = advertiser = price = store = null;
        starRating = null;
        icon = null;
        mediaContent = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
