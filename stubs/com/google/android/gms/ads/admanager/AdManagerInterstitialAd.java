// Stand-in for the Google Mobile Ads SDK: an Ad Manager interstitial ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManagerInterstitialAd extends InterstitialAd {
    /**
     * The SDK's version takes an AdManagerInterstitialAdLoadCallback, not an
     * InterstitialAdLoadCallback.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, InterstitialAdLoadCallback callback) {
        AdManagerInterstitialAd ad = new AdManagerInterstitialAd();
        request.answer(adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }
}
