/*
 * Wraps the Google Mobile Ads rewarded ad as an App Inventor non-visible component. LoadAd starts
 * an asynchronous load. The nested load callback stores the returned ad in rewardedAd, attaches
 * full-screen callbacks and raises AdLoaded. ShowAd then presents the stored ad, and its reward
 * listener raises AdOnReward. rewardedAd is shared between the component and its callbacks. A
 * failed load, a failed show, the ad appearing and its dismissal each set it back to null, so
 * every ShowAd needs a fresh successful load before it.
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

@DesignerComponent(
        version = 21,
        category = ComponentCategory.EXTENSION,
        description = "Developed by Sample Developer<br><br>Admob rewarded ad. You must have to drag AdmobAds to get it's SDK support.<br>",
        helpUrl = "https://support.example/",
        iconName = "aiwebres/icon.png",
        nonVisible = true
)
@SimpleObject(external = true)
public class AdmobRewarded extends AndroidNonvisibleComponent {

    final Activity activity;
    final Context context;
    /**
     * Null until a load succeeds; written by the load and full-screen callbacks and read by
     * ShowAd.
     */
    RewardedAd rewardedAd;
    /**
     * Built once and reused for every load request.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    private boolean testMode = false;
    /**
     * Replaces the caller's ad unit id when TestMode is on or the given id is empty.
     */
    private final String testId = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Both activity and context hold the same object returned by container.$context().
     */
    public AdmobRewarded(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        context = container.$context();
    }

    @SimpleFunction(
            description = "Load Admob Rewarded Ad"
    )
    public void LoadAd(String adUnitId) {
        // Choose proper ad id
        if (testMode) adUnitId = testId;
        // Checked after test mode, so an empty id falls back to the test id even with TestMode
        // off; a null id throws NullPointerException at isEmpty.
        if (adUnitId.isEmpty()) adUnitId = testId;
        // Finally load ad id
        RewardedAd.load(activity, adUnitId, adRequest, new RewardAdListener(this));
    }

    @SimpleFunction(
            description = "Show Rewarded ad."
    )
    public void ShowAd() {
        // Null before any successful load and again once the previous ad was shown, dismissed or
        // failed to show; AdError is raised instead of showing then.
        if (rewardedAd != null) {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Passes the SDK reward's type and amount straight through as the AdOnReward
                    // event.
                    AdOnReward(rewardItem.getType(), rewardItem.getAmount());
                }
            });
        } else {
            AdError("Rewarded ad was not ready to be shown. Make sure you have set AdUnitId and you invoke this after LoadAd");
        }
    }

    @SimpleEvent(
            description = "It's rises when rewarded ad loaded."
    )
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }

    @SimpleEvent(
            description = "It's rises when rewarded ad got reward!"
    )
    public void AdOnReward(String type, int amount) {
        EventDispatcher.dispatchEvent(this, "AdOnReward", type, amount);
    }

    @SimpleEvent(
            description = "It's rises when rewarded ad got error!"
    )
    public void AdError(String error) {
        EventDispatcher.dispatchEvent(this, "AdError", error);
    }

    @SimpleEvent(
            description = "It's rises when rewarded ad showed."
    )
    public void AdShowed() {
        EventDispatcher.dispatchEvent(this, "AdShowed");
    }

    @SimpleEvent(
            description = "It's rises when rewarded ad dismissed."
    )
    public void AdDismissed() {
        EventDispatcher.dispatchEvent(this, "AdDismissed");
    }

    /**
     * Only affects later LoadAd calls; an ad that is already loaded keeps the id it was loaded
     * with.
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
     * Each LoadAd creates a new instance bound to this component, so if loads overlap, whichever
     * finishes last writes rewardedAd.
     */
    class RewardAdListener extends RewardedAdLoadCallback {
        final AdmobRewarded listener;

        RewardAdListener(AdmobRewarded listener) {
            this.listener = listener;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Also drops any earlier ad, so after a failed reload ShowAd reports AdError.
            listener.rewardedAd = null;
            listener.AdError(loadAdError.getMessage());
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            listener.rewardedAd = ad;
            // Callbacks are attached before AdLoaded fires, so a ShowAd called from the AdLoaded
            // block already has its events wired.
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
                    // Clearing as soon as the ad appears keeps a second ShowAd from reusing the
                    // spent ad; the dismiss and failure handlers clear it too.
                    listener.rewardedAd = null;
                    listener.AdShowed();
                }
            });
            listener.AdLoaded();
        }
    }

}
