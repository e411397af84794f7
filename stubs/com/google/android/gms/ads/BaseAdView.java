// Stand-in for the Google Mobile Ads SDK: what its banner views share. A load shows a plain placeholder of the
// ad's size; a click on the banner opens the ad and closes it again.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    protected BaseAdView(Context context) {
        super(context);
        // A click here fires clicked, opened and closed at once, whereas the SDK raises these from
        // the ad's own content.
        setOnClickListener(view -> {
            adListener.onAdClicked();
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Shows a yellow text placeholder here instead of a served ad.
     */
    public void loadAd(AdRequest request) {
        request.answer(adUnitId, () -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(255, 213, 79));
            removeAllViews();
            addView(placeholder, new LayoutParams(adSize.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dp(adSize.width),
                    dp(adSize.height < 0 ? 50 : adSize.height)));
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }, error -> adListener.onAdFailedToLoad(error));
    }

    /** Drops the placeholder and the listener, so later answers raise no events. */
    public void destroy() {
        adListener = new AdListener() {
        };
        removeAllViews();
    }

    private int dp(int size) {
        return Math.round(size * getResources().getDisplayMetrics().density);
    }
}
