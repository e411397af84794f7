package com.Rentenor.AdmobAds;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for AdmobInterstitial. It stores the loaded ad and forwards SDK events. Showing
 * clears interstitialAd, so a spent ad is not shown again; a failed load leaves an earlier ad stored.
 */
class Listener extends InterstitialAdLoadCallback {
    final AdmobInterstitial listener;

    Listener(AdmobInterstitial listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        listener.AdError(loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        listener.interstitialAd = ad;
        listener.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.AdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.AdError(adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                listener.interstitialAd = null;
                listener.AdShowed();
            }
        });
        // Raised only after the full-screen callback is attached, so showing from the AdLoaded
        // handler already reports show and dismiss events.
        listener.AdLoaded();
    }
}
