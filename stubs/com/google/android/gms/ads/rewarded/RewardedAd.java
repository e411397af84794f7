// Stand-in for the Google Mobile Ads SDK: a rewarded ad; closing it earns the reward first.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    /** What the placeholder ad unit rewards. */
    public static final RewardItem REWARD = new RewardItem("coins", 10);

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd();
        request.answer(adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // REWARD is given on every close, however early; the SDK rewards only a user who has
        // earned it.
        show(activity, () -> listener.onUserEarnedReward(REWARD));
    }
}
