/*
 * Wraps the Mobile Ads SDK's app open ad as an App Inventor non-visible component. LoadAd asks the
 * SDK for a portrait ad and keeps the result in appOpenAd, and ShowAd later puts it on screen over
 * the activity. SDK callbacks become block events through EventDispatcher, as AdLoaded, AdShowed,
 * AdDismissed, AdPaid and AdError. Calls must come in the order LoadAd, wait for AdLoaded, then
 * ShowAd, and each loaded ad serves one showing. appOpenAd and appOpenAdShowing are the state
 * shared by the load callback, ShowAd and the full-screen callbacks.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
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
        description = "Developed by Sam Example<br><br>Admob app open ad. You must have to drag AdmobAds to get it's SDK support.<br>",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "aiwebres/icon.png",
        helpUrl = "https://help.example/")

@SimpleObject(external = true)
public class AdmobAppOpen extends AndroidNonvisibleComponent {

    /**
     * When true, LoadAd ignores the id it is given and uses testId.
     */
    private boolean testMode = false;
    /**
     * Set when the SDK reports the ad on screen and cleared on dismissal. While it is set, ShowAd
     * refuses to start another showing.
     */
    private boolean appOpenAdShowing = false;
    final Activity activity;
    final Context context;
    /**
     * Built once with no options and reused by every LoadAd call.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Null until a load succeeds and null again once the ad is shown. A later successful load
     * replaces any ad still held here, and a dismissal leaves it in place.
     */
    AppOpenAd appOpenAd;
    /**
     * Ad unit id that LoadAd uses when test mode is on or the given id is empty.
     */
    private final String testId = "ca-app-pub-3940256099942544/3419835294";


    public AdmobAppOpen(ComponentContainer container){
        super(container.$form());
        // Both fields hold the same object from the container: show needs it as an Activity, and
        // load takes it as a Context.
        this.activity = container.$context();
        this.context = container.$context();

    }

    @SimpleEvent(description = "It's rises when user dismissed the app open ad.")
    public void AdDismissed(){
        EventDispatcher.dispatchEvent(this,"AdDismissed");
    }

    @SimpleEvent(description = "It's rises when app open ad got any error.")
    public void AdError(String error){
        EventDispatcher.dispatchEvent(this,"AdError", error);
    }

    @SimpleEvent(description = "It's rises when app open ad loaded and ready to show ad.")
    public void AdLoaded(){
        EventDispatcher.dispatchEvent(this,"AdLoaded");
    }

    /**
     * valueMicros is in millionths of the currency unit, so 2500000 with currency USD means 2.50
     * USD.
     */
    @SimpleEvent(description = "1 USD equal to 1000000 microns")
    public void AdPaid(String currencyCode, int precisionType, long valueMicros){
        EventDispatcher.dispatchEvent(this,"AdPaid", currencyCode, precisionType, valueMicros);
    }

    @SimpleEvent(description = "It's rises when app open ad showed.")
    public void AdShowed(){
        EventDispatcher.dispatchEvent(this,"AdShowed");
    }

    @SimpleFunction(description = "Load app open ad when your app is open for the first time.")
    public void LoadAd(String adUnitId){
        // Example: LoadAd("") with test mode off still loads testId, because the empty check alone
        // is enough.
        if(testMode || adUnitId.isEmpty()) adUnitId = testId;
        // The load is asynchronous. LoadAd returns at once, and the result arrives later in one of
        // the two callbacks below. The orientation is always portrait.
        AppOpenAd.load(context,
                adUnitId,
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                     // A failed load leaves appOpenAd as it was, so an ad from an earlier
                     // successful load can still be shown.
                     AdError(loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        AdLoaded();
                    }
                });
    }


    @SimpleFunction(description = "Show app open ad.")
    public void ShowAd(){
        // The flag blocks a second show while one is on screen. The null check covers the case
        // where no ad is loaded yet or the ad has already been used.
        if(!appOpenAdShowing && appOpenAd!=null) {
            // The callbacks are attached before show so that every event of this showing is
            // caught.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAdShowing = false;
                    AdDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Neither the flag nor the field changes here, so ShowAd can be called again
                    // with the same ad.
                    AdError(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the shown ad sends a second ShowAd to the error branch instead of
                    // showing the used ad again; an ad loaded while it is on screen stays stored.
                    appOpenAd = null;
                    appOpenAdShowing = true;
                    AdShowed();
                }
            });

            // Passes the SDK's revenue report for this ad on as AdPaid, with the currency,
            // precision type and amount unchanged.
            appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    AdPaid(adValue.getCurrencyCode(),adValue.getPrecisionType(),adValue.getValueMicros());
                }
            });

            appOpenAd.show(activity);
        }else  {
            // This branch is also reached when no load has ever succeeded, or after showing has
            // cleared the ad.
            AdError("App open ad is not loaded or already showing or showed!");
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

}
