/*
 * Loads and shows a Mobile Ads interstitial through App Inventor blocks. LoadAd starts an
 * asynchronous load, giving the SDK the activity and a load callback. ShowAd displays whatever ad
 * interstitialAd holds over the activity, or reports AdError when it holds none. Events reach the
 * app through EventDispatcher under the names of the event methods. The expected order is LoadAd,
 * wait for AdLoaded, then ShowAd.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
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

@DesignerComponent(version = 21,
        description = "Developed by Sam Example<br><br>Admob interstitial ad. You must have to drag AdmobAds to get it's SDK support.<br>",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "aiwebres/icon.png",
        helpUrl = "https://help.example/")

@SimpleObject(external = true)
public class AdmobInterstitial extends AndroidNonvisibleComponent {
    final Activity activity;
    final Context context;
    AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Written by the load callbacks. ShowAd's null check is the only guard before showing.
     */
    InterstitialAd interstitialAd;
    private boolean testMode = false;
    /**
     * Used in LoadAd instead of the given ad unit id when test mode is on or the id is empty.
     */
    private final String testId = "ca-app-pub-3940256099942544/1033173712";

    public AdmobInterstitial(ComponentContainer container){
        super(container.$form());
        this.activity = container.$context();
        this.context = container.$context();
    }

    @SimpleEvent(description = "It's rises when interstitial ad dismissed.")
    public void AdDismissed(){
        EventDispatcher.dispatchEvent(this,"AdDismissed");
    }

    @SimpleEvent(description = "It's rises when interstitial ad got error!")
    public void AdError(String error){
        EventDispatcher.dispatchEvent(this,"AdError", error);
    }

    @SimpleEvent(description = "It's rises when interstitial ad loaded.")
    public void AdLoaded(){
        EventDispatcher.dispatchEvent(this,"AdLoaded");
    }

    @SimpleEvent(description = "It's rises when interstitial ad showed.")
    public void AdShowed(){
        EventDispatcher.dispatchEvent(this,"AdShowed");
    }

    @SimpleFunction(description = "Load the ad")
    public void LoadAd(String adUnitId){
        // Example: with TestMode true, any id passed to LoadAd is replaced by testId. A real ad
        // unit id is used only while test mode is off.
        if(testMode || adUnitId.isEmpty()) adUnitId = testId;
        // The activity is passed as the load context. The package's Listener stores the result in
        // interstitialAd and attaches the full-screen callback.
        InterstitialAd.load(activity, adUnitId, adRequest, new com.Rentenor.AdmobAds.Listener(this));
    }

    @SimpleFunction(description = "Show the loaded ad")
    public void ShowAd(){
        // The field is cleared once the ad is shown, so showing again needs a new LoadAd.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            AdError("Interstitial ad was not ready to be shown. Make sure you have set AdUnitId and you invoke this after LoadAd");
        }
    }

    @DesignerProperty(defaultValue = "False", editorType = "boolean")
    @SimpleProperty(description = "Set boolean value to set test mode.")
    public void TestMode(boolean test){
        this.testMode = test;
    }

    @SimpleProperty(description = "It's return boolean of test mode.")
    public boolean TestMode(){
        return testMode;
    }

    // Load callback without full-screen events; LoadAd hands the SDK the package's Listener instead
    class Listener extends InterstitialAdLoadCallback {
        final AdmobInterstitial listener;

        /**
         * Keeps the component whose interstitialAd field these callbacks write.
         */
        Listener(AdmobInterstitial admobInterstitial) {
            super();
            listener = admobInterstitial;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            super.onAdLoaded(ad);
            // The ad is stored before AdLoaded is raised, so a ShowAd called from the AdLoaded
            // handler finds it.
            listener.interstitialAd = ad;
            AdLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            super.onAdFailedToLoad(error);
            // Clearing the field on failure drops any earlier ad. ShowAd after a failed load then
            // reports an error instead of showing an older ad.
            listener.interstitialAd = null;
            AdError(error.getMessage());
        }
    }
}
