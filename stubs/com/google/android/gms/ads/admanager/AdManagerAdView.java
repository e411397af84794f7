// Stand-in for the Google Mobile Ads SDK: an Ad Manager banner; it shows the first of its sizes.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... sizes) {
        // Keeps only the first size; the SDK lets the served ad take any of the given sizes.
        setAdSize(sizes[0]);
    }
}
