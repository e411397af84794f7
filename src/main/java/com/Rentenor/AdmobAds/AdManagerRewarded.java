/*
 * Loads and shows a Google Ad Manager rewarded ad for App Inventor blocks. LoadAd starts an
 * asynchronous load whose RewardAdListener callback keeps the ready ad in rewardedAd and raises
 * AdLoaded. ShowAd shows that ad while listening for the reward, which arrives as AdOnReward with
 * the reward type and amount. A failed load, a shown ad, a failed show and a dismissed ad all set
 * rewardedAd back to null, so each loaded ad can be shown at most once and ShowAd raises AdError
 * until the next successful load.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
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
        "AdManager rewarded ad. You must have to drag AdmobAds to get it's SDK support.<br>", helpUrl = "https://t.me/example_dev/", iconName = "aiwebres/logo.png", nonVisible = true, version = 21)
@SimpleObject(external = true)
public class AdManagerRewarded extends AndroidNonvisibleComponent {
    final Activity activity;
    final Context context;
    /**
     * Built once and shared by every LoadAd call.
     */
    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
    private boolean testMode = false;
    /**
     * Used instead of the caller's unit id when TestMode is true or the id is empty.
     */
    private final String testId = "/6499/example/rewarded";
    /**
     * Set only by a successful load; ShowAd reads it to choose between showing the ad and raising
     * AdError.
     */
    RewardedAd rewardedAd;

    public AdManagerRewarded(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        context = container.$context();
    }

    @SimpleEvent(description = "It's rises when ad manager rewarded ad dismissed.")
    public void AdDismissed() {
        EventDispatcher.dispatchEvent(this, "AdDismissed");
    }

    @SimpleEvent(description = "It's rises when ad manager rewarded ad got error!")
    public void AdError(String message) {
        EventDispatcher.dispatchEvent(this, "AdError", message);
    }

    @SimpleEvent(description = "It's rises when ad manager rewarded ad loaded.")
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }

    @SimpleEvent(description = "It's rises when ad manager rewarded ad got reward!")
    public void AdOnReward(String type, int amount) {
        EventDispatcher.dispatchEvent(this, "AdOnReward", type, amount);
    }

    @SimpleEvent(description = "It's rises when ad manager rewarded ad showed.")
    public void AdShowed() {
        EventDispatcher.dispatchEvent(this, "AdShowed");
    }

    @SimpleFunction(description = "Load ad manager rewarded ad.")
    public void LoadAd(String adUnitId) {
        // Test mode, or an empty id, swaps in the test unit; the load result arrives later through
        // RewardAdListener.
        if (testMode || adUnitId.isEmpty()) adUnitId = testId;
        RewardedAd.load(activity, adUnitId, adManagerAdRequest, new RewardAdListener(this));
    }

    @SimpleFunction(description = "Show ad manager rewarded ad.")
    public void ShowAd() {
        if (rewardedAd != null) {
            // A new reward listener is created for each show and calls back into this component;
            // the SDK decides whether the user earned the reward, so an ad can raise AdDismissed
            // without any AdOnReward.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem item) {
                    // Passes the reward's type text and integer amount straight through; for
                    // example, a reward of 10 coins becomes AdOnReward("coins", 10).
                    AdOnReward(item.getType(), item.getAmount());
                }
            });
        } else {
            AdError("Ad manager rewarded ad was not ready to be shown. Make sure you have set AdUnitId and you invoke this after LoadAd");
        }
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

    class RewardAdListener extends RewardedAdLoadCallback {
        final AdManagerRewarded listener;

        RewardAdListener(AdManagerRewarded rewardListener) {
            listener = rewardListener;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Clears any earlier ad, so ShowAd after a failed reload reports not ready instead of
            // showing the older ad.
            listener.rewardedAd = null;
            listener.AdError(loadAdError.getMessage());
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAdLoaded) {
            // Stored before AdLoaded is raised, so a ShowAd called from the AdLoaded handler finds
            // the ad.
            listener.rewardedAd = rewardedAdLoaded;
            listener.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.rewardedAd = null;
                    listener.AdDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    listener.rewardedAd = null;
                    listener.AdError(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing on show, as well as on dismiss and on failure, means a ShowAd right
                    // after AdShowed reports not ready.
                    listener.rewardedAd = null;
                    listener.AdShowed();
                }
            });
            listener.AdLoaded();
        }
    }
}
