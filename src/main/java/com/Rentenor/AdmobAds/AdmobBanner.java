/*
 * Places a Mobile Ads banner inside an App Inventor arrangement and reports its life cycle as
 * block events. The size properties and CustomSize return AdSize objects as plain Objects so
 * blocks can pass them back into LoadAd. LoadAd checks the type, builds a fresh AdView, replaces
 * the arrangement's contents with it and starts the load. The inner Listener receives the SDK
 * callbacks for that AdView and calls the matching event method on this component. adView is the
 * only state carried between calls, and each LoadAd destroys the banner it held before creating
 * the next one.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

@DesignerComponent(version = 21,
        description = "Developed by Sam Example<br><br>Admob banner ad. You must have to drag AdmobAds to get it's SDK support.<br>",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "aiwebres/icon.png",
        helpUrl = "https://help.example/")

@SimpleObject(external = true)
public class AdmobBanner extends AndroidNonvisibleComponent {
    final Activity activity;
    final Context context;
    /**
     * Holds the banner created by the latest LoadAd. It stays null until the first call with a
     * valid size.
     */
    AdView adView;
    /**
     * Built once and reused for every banner load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    private boolean testMode = false;
    /**
     * Used in LoadAd instead of the given id when test mode is on or the id is empty.
     */
    final String testId = "ca-app-pub-3940256099942544/6300978111";

    public AdmobBanner(ComponentContainer container){
        super(container.$form());
        this.activity = container.$context();
        this.context = container.$context();
    }

    @SimpleEvent(description = "It's rises when banner ad clicked.")
    public void AdClicked(){
        EventDispatcher.dispatchEvent(this,"AdClicked");
    }

    @SimpleEvent(description = "It's rises when banner ad closed.")
    public void AdClosed(){
        EventDispatcher.dispatchEvent(this,"AdClosed");
    }

    @SimpleEvent(description = "It's rises when banner ad got error!")
    public void AdError(String error){
        EventDispatcher.dispatchEvent(this,"AdError", error);
    }

    @SimpleEvent(description = "It's rises when banner ad got impression.")
    public void AdImpression(){
        EventDispatcher.dispatchEvent(this,"AdImpression");
    }

    @SimpleEvent(description = "It's rises when user left application.")
    public void AdLeftApplication(){
        EventDispatcher.dispatchEvent(this,"AdLeftApplication");
    }

    @SimpleEvent(description = "It's rises when banner ad loaded.")
    public void AdLoaded(){
        EventDispatcher.dispatchEvent(this,"AdLoaded");
    }

    @SimpleEvent(description = "It's rises when banner ad opened.")
    public void AdOpened(){
        EventDispatcher.dispatchEvent(this,"AdOpened");
    }

    @SimpleFunction(description = "Make Custom Banner Size")
    public Object CustomSize(int height, int width){
        // The parameters come height first, but AdSize takes width first. CustomSize(50, 320)
        // therefore yields a banner 320 wide and 50 high, in density-independent pixels.
        return new AdSize(width, height);
    }

    @SimpleProperty(description = "Banner Ad Size 468x60")
    public Object Full(){
        return AdSize.FULL_BANNER;
    }

    @SimpleProperty(description = "Banner Ad Size 320x100")
    public Object Large(){
        return AdSize.LARGE_BANNER;
    }

    @SimpleProperty(description = "Banner Ad Size 728x90")
    public Object Leaderboard(){
        return AdSize.LEADERBOARD;
    }

    @SimpleFunction(description = "Add Vertical or Horizontal arrangement as layout and set adSize from extension properties.")
    public void LoadAd(String adUnitId, AndroidViewComponent layout, Object adSize){
        // Any value that is not an AdSize, such as a text or number block, ends in AdError and
        // leaves the current banner untouched.
        if(adSize instanceof AdSize){

            if(testMode || adUnitId.isEmpty()) adUnitId = testId;

            // A new AdView is built on every call, after the previous one is destroyed. The field
            // then refers only to the newest one.
            if (adView != null) adView.destroy();
            adView = new AdView(context);
            adView.setAdSize((AdSize) adSize);
            adView.setAdUnitId(adUnitId);

            adView.setAdListener(new Listener(this));

            // The cast needs a component whose view is a ViewGroup, such as a Vertical or
            // Horizontal arrangement.
            ViewGroup layoutView = (ViewGroup) layout.getView();
            // Clearing the arrangement removes the previous banner and any other components in it,
            // so the new banner is its only child.
            layoutView.removeAllViews();
            // The banner fills the arrangement's width and takes its height from its own ad size.
            layoutView.addView(adView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The load starts only after the view is in the layout and the listener is set, so
            // every callback for this load reaches the events.
            adView.loadAd(adRequest);
        }
        else {
            AdError("Wrong ad size, try with different AdSize.");
        }
    }

    @SimpleProperty(description = "Banner Ad Size 300x250")
    public Object MediumRectangle(){
        return AdSize.MEDIUM_RECTANGLE;
    }

    @SimpleProperty(description = "Banner Ad Size Auto")
    public Object Smart(){
        // The SDK chooses this banner's dimensions from the screen width instead of using a fixed
        // size.
        return AdSize.SMART_BANNER;
    }

    @SimpleProperty(description = "Banner Ad Size 320x50")
    public Object Standard(){
        return AdSize.BANNER;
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

    /**
     * Adapts the SDK's AdListener to this component's events. Each callback calls one event method
     * on the component it was built with, and a load failure passes only the error message on.
     */
    class Listener extends AdListener {
        final AdmobBanner listener;

        Listener(AdmobBanner listener){
            this.listener = listener;
        }

        @Override
        public void onAdClicked() { listener.AdClicked(); }

        @Override
        public void onAdClosed() { listener.AdClosed(); }

        @Override
        public void onAdFailedToLoad(LoadAdError error) { listener.AdError(error.getMessage()); }

        @Override
        public void onAdImpression() { listener.AdImpression(); }

        public void onAdLeftApplication() { listener.AdLeftApplication(); }

        @Override
        public void onAdLoaded() { listener.AdLoaded(); }

        @Override
        public void onAdOpened() { listener.AdOpened(); }

    }
}
