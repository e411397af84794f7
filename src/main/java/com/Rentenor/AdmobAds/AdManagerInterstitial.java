/*
 * Loads and shows a Google Ad Manager interstitial for App Inventor blocks in two steps. LoadAd
 * starts an asynchronous load, and the Listener callback stores the ready ad in the interstitialAd
 * field and raises AdLoaded. ShowAd reads that field, showing the ad if it is set and raising
 * AdError otherwise. The full-screen callback attached on load raises AdDismissed, AdError or
 * AdShowed, and clears the field once the ad shows, so the same ad cannot be shown twice and a new
 * LoadAd is needed before the next ShowAd.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

@DesignerComponent(category = ComponentCategory.EXTENSION, description = "Developed by Sample Dev<br>" +
        "<br>" +
        "AdManager interstitial ad. You must have to drag AdmobAds to get it's SDK support.<br>", helpUrl = "https://t.me/example_dev/", iconName = "aiwebres/logo.png", nonVisible = true, version = 21)
@SimpleObject(external = true)
public class AdManagerInterstitial extends AndroidNonvisibleComponent {
    final Activity activity;
    final Context context;
    AdManagerInterstitialAd adManagerInterstitialAd;
    /**
     * Built once and reused for every LoadAd call.
     */
    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
    private boolean testMode = false;
    /**
     * Used instead of the caller's unit id when TestMode is true or the id is empty.
     */
    private final String testId = "/6499/example/interstitial";
    /**
     * Null until the first successful load, and again once the ad is shown.
     */
    InterstitialAd interstitialAd;

    public AdManagerInterstitial(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        context = container.$context();
    }

    @SimpleEvent(description = "It's rises when admanager interstitial ad dismissed.")
    public void AdDismissed() {
        EventDispatcher.dispatchEvent(this, "AdDismissed");
    }

    @SimpleEvent(description = "It's rises when admanager interstitial ad got error!")
    public void AdError(String message) {
        EventDispatcher.dispatchEvent(this, "AdError", message);
    }

    @SimpleEvent(description = "It's rises when admanager interstitial ad loaded.")
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }

    @SimpleEvent(description = "It's rises when admanager interstitial ad showed.")
    public void AdShowed() {
        EventDispatcher.dispatchEvent(this, "AdShowed");
    }

    @SimpleFunction(description = "Load ad manager interstitial ad.")
    public void LoadAd(String adUnitId) {
        // With test mode on, or with an empty id, the given unit id is replaced; for example,
        // LoadAd("") with test mode off still loads from the test unit.
        if (testMode || adUnitId.isEmpty()) adUnitId = testId;
        // Each call creates a new Listener, so if loads overlap, each success writes into the
        // shared field and the last one to finish is the ad that ShowAd uses.
        AdManagerInterstitialAd.load(activity, adUnitId, adManagerAdRequest, new Listener(this));
    }

    @SimpleFunction(description = "Show ad manager interstitial ad.")
    public void ShowAd() {
        // The load callback stores the loaded ad in interstitialAd
        if (interstitialAd != null)
            interstitialAd.show(activity);
        else
            AdError("Ad manager interstitial ad was not ready to be shown. Make sure you have set AdUnitId and you invoke this after LoadAd");
    }

    @SimpleProperty(description = "It's return boolean of test mode.")
    public boolean TestMode() {
        return testMode;
    }

    /**
     * Read at each LoadAd call, so a change affects only loads started afterwards.
     */
    @DesignerProperty(defaultValue = "False", editorType = "boolean")
    @SimpleProperty(description = "Set boolean value to set test mode.")
    public void TestMode(boolean mode) {
        testMode = mode;
    }

    /**
     * Receives the load result; on failure it only raises AdError and leaves any earlier loaded ad
     * in the field.
     */
    class Listener extends InterstitialAdLoadCallback {
        final AdManagerInterstitial listener;

        Listener(AdManagerInterstitial interstitial) {
            listener = interstitial;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            listener.AdError(loadAdError.getMessage());
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAdLoaded) {
            // The ad is stored before the callback is attached and AdLoaded is raised, so a ShowAd
            // called from the AdLoaded handler already finds it.
            listener.interstitialAd = interstitialAdLoaded;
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
                    // Cleared before the event fires, so a ShowAd inside the AdShowed handler
                    // reports not ready instead of reusing the ad that is already showing.
                    listener.interstitialAd = null;
                    listener.AdShowed();
                }
            });
            listener.AdLoaded();
        }
    }
}
