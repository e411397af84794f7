/*
 * Wraps the Google Mobile Ads rewarded interstitial ad as an App Inventor non-visible component,
 * with a load-then-show flow. LoadAd requests an ad asynchronously. The nested load callback
 * stores it in rewardedInterstitialAd, wires full-screen callbacks and raises AdLoaded. ShowAd
 * presents the stored ad and forwards any earned reward as AdOnReward. Only a failed load or the
 * ad appearing clears the stored field. Dismissal and a failed show just raise events, leaving the
 * field as it was.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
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

@DesignerComponent(
        version = 21,
        category = ComponentCategory.EXTENSION,
        description = "Developed by Sample Developer<br><br>Admob rewarded interstitial ad. You must have to drag AdmobAds to get it's SDK support.<br>",
        helpUrl = "https://support.example/",
        iconName = "aiwebres/icon.png",
        nonVisible = true
)
@SimpleObject(external = true)
public class AdmobRewardedInterstitial extends AndroidNonvisibleComponent {

    final Activity activity;
    final Context context;
    /**
     * Null until a load succeeds; shared between ShowAd and the load and full-screen callbacks.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * One request object, reused for every load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Used instead of the given id when TestMode is on or the id is empty.
     */
    final String testId = "ca-app-pub-3940256099942544/5354046379";
    private boolean testMode = false;

    /**
     * activity and context are the same object from container.$context().
     */
    public AdmobRewardedInterstitial(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        context = container.$context();
    }

    @SimpleFunction(
            description = "Load the ad"
    )
    public void LoadAd(String adUnitId) {
        // Choose proper ad unit id
        if (testMode) adUnitId = testId;
        // Runs after the test-mode check, so an empty id always loads the test unit; a null id
        // throws NullPointerException here.
        if (adUnitId.isEmpty()) adUnitId = testId;
        // Finally load ad
        RewardedInterstitialAd.load(activity, adUnitId, adRequest, new RewardedInterstitialListener(this));
    }

    @SimpleFunction(
            description = "Show the loaded ad"
    )
    public void ShowAd() {
        // The field is set by a successful load and cleared by a failed load or once the ad is
        // shown, so each loaded ad is shown at most once.
        if (rewardedInterstitialAd != null) {
            // The reward listener is passed per show, so each ShowAd call gets its own listener
            // instance.
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Forwards the reward type and amount unchanged to the AdOnReward event.
                    AdOnReward(rewardItem.getType(), rewardItem.getAmount());
                }
            });
        } else {
            AdError("Rewarded interstitial ad was not ready to be shown. Make sure you have set AdUnitId and you invoke this after LoadAd");
        }
    }

    @SimpleEvent(
            description = "It's rises when interstitial video ad loaded and ready to show."
    )
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }

    @SimpleEvent(
            description = "It's rises when interstitial video ad dismissed by user."
    )
    public void AdDismissed() {
        EventDispatcher.dispatchEvent(this, "AdDismissed");
    }

    @SimpleEvent(
            description = "It's rises when interstitial video ad rewarded."
    )
    public void AdOnReward(String type, int amount) {
        EventDispatcher.dispatchEvent(this, "AdOnReward", type, amount);
    }

    @SimpleEvent(
            description = "It's rises when interstitial video ad got error"
    )
    public void AdError(String error) {
        EventDispatcher.dispatchEvent(this, "AdError", error);
    }

    @SimpleEvent(
            description = "It's rises when interstitial video ad showed"
    )
    public void AdShowed() {
        EventDispatcher.dispatchEvent(this, "AdShowed");
    }

    /**
     * Read only inside LoadAd, so toggling it affects the next load, not an ad already stored.
     */
    @DesignerProperty(defaultValue = "False", editorType = "boolean")
    @SimpleProperty(description = "Set boolean value to set test mode.")
    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    @SimpleProperty(description = "It's return boolean of test mode.")
    public boolean TestMode() {
        return testMode;
    }

    /**
     * A fresh instance per LoadAd; when loads overlap, the last one to succeed leaves its ad in
     * the field.
     */
    class RewardedInterstitialListener extends RewardedInterstitialAdLoadCallback {
        final AdmobRewardedInterstitial listener;

        RewardedInterstitialListener(AdmobRewardedInterstitial listener) {
            this.listener = listener;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Clears any previously loaded ad, so a failed reload leaves ShowAd with nothing to
            // present.
            listener.rewardedInterstitialAd = null;
            listener.AdError(loadAdError.getMessage());
        }

        @Override
        public void onAdLoaded(RewardedInterstitialAd ad) {
            // Stored before the callbacks are set and before AdLoaded fires, so ShowAd works from
            // inside the AdLoaded block.
            listener.rewardedInterstitialAd = ad;
            // These callbacks forward events; showing also clears the stored ad.
            listener.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.AdDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Leaves the field set, so the same ad object stays stored after a failed show
                    // and the next ShowAd tries it again.
                    listener.AdError(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Set to null as the ad appears, so an ad that has been displayed is not shown
                    // a second time.
                    listener.rewardedInterstitialAd = null;
                    listener.AdShowed();
                }
            });
            // Raised last, after the ad is stored and its callbacks are attached.
            listener.AdLoaded();

        }
    }
}
