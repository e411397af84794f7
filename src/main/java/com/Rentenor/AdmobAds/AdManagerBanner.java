/*
 * Exposes a Google Ad Manager banner to App Inventor blocks. LoadAd builds a fresh
 * AdManagerAdView, makes it the only child of a caller-supplied arrangement and requests an ad,
 * while the inner Listener turns SDK callbacks into block events. The size getters and CustomSize
 * return SDK AdSize objects typed as plain Object, so blocks can hold them and pass them back into
 * LoadAd, which checks the type before use. The request object and the current banner view live in
 * fields shared by every LoadAd call.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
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

@DesignerComponent(category = ComponentCategory.EXTENSION, description = "Developed by Sample Dev<br>" +
        "<br>" +
        "AdManager banner ad. You must have to drag AdmobAds to get it's SDK support.<br>", helpUrl = "https://t.me/example_dev/", iconName = "aiwebres/logo.png", nonVisible = true, version = 21)
@SimpleObject(external = true)
public class AdManagerBanner extends AndroidNonvisibleComponent {
    final Activity activity;
    final Context context;
    /**
     * Built once when the component is created and reused unchanged for every LoadAd call, so
     * every banner is requested with the same default request.
     */
    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
    /**
     * Holds the most recent banner view; null until the first LoadAd with a valid size.
     */
    AdManagerAdView adManagerAdView;
    private boolean testMode = false;
    /**
     * Replaces the caller's unit id whenever TestMode is true or the caller passes an empty
     * string.
     */
    final String testId = "/6499/example/banner";

    /**
     * Both activity and context are taken from the same container context object.
     */
    public AdManagerBanner(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        context = container.$context();
    }

    @SimpleEvent(description = "It's rises when AdManager banner ad clicked.")
    public void AdClicked() {
        EventDispatcher.dispatchEvent(this, "AdClicked");
    }

    @SimpleEvent(description = "It's rises when AdManager banner ad closed.")
    public void AdClosed() {
        EventDispatcher.dispatchEvent(this, "AdClosed");
    }

    @SimpleEvent(description = "It's rises when AdManager banner ad got error!")
    public void AdError(String message) {
        EventDispatcher.dispatchEvent(this, "AdError", message);
    }

    @SimpleEvent(description = "It's rises when AdManager banner ad got impression.")
    public void AdImpression() {
        EventDispatcher.dispatchEvent(this, "AdImpression");
    }

    @SimpleEvent(description = "It's rises when user left application.")
    public void AdLeftApplication() {
        EventDispatcher.dispatchEvent(this, "AdLeftApplication");
    }

    @SimpleEvent(description = "It's rises when AdManager banner ad loaded.")
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }

    @SimpleEvent(description = "It's rises when AdManager banner ad opened.")
    public void AdOpened() {
        EventDispatcher.dispatchEvent(this, "AdOpened");
    }

    @SimpleFunction(description = "Make Custom Banner Size")
    public Object CustomSize(int height, int width) {
        return new AdSize(width, height);
    }

    @SimpleProperty(description = "AdManager Banner Ad Size 468x60")
    public Object Full() {
        return AdSize.FULL_BANNER;
    }

    @SimpleProperty(description = "AdManager Banner Ad Size 320x100")
    public Object Large() {
        return AdSize.LARGE_BANNER;
    }

    @SimpleProperty(description = "AdManager Banner Ad Size 728x90")
    public Object Leaderboard() {
        return AdSize.LEADERBOARD;
    }

    @SimpleFunction(description = "Add Vertical or Horizontal arrangement as layout and set adSize from extension properties.")
    public void LoadAd(String adUnitId, AndroidViewComponent layout, Object adSize) {
        // Blocks pass sizes as untyped values, so anything that is not an SDK AdSize, such as a
        // number or text, is reported through AdError and nothing is loaded, destroyed or removed.
        if (adSize instanceof AdSize) {
            if (testMode || adUnitId.isEmpty()) adUnitId = testId;

            // Each call destroys the previous view, builds a new one and replaces the field, so
            // events after this come from the newest banner.
            if (adManagerAdView != null) adManagerAdView.destroy();
            adManagerAdView = new AdManagerAdView(context);
            adManagerAdView.setAdSizes((AdSize) adSize);
            adManagerAdView.setAdUnitId(adUnitId);
            adManagerAdView.setAdListener(new Listener(this));

            // The layout's view is cast to ViewGroup, as horizontal and vertical arrangements are;
            // any other kind of view makes this cast throw.
            ViewGroup container = (ViewGroup) layout.getView();
            // Clears whatever the arrangement held, including the previous banner, so exactly one
            // ad view is shown; index 0 then makes it the first child.
            container.removeAllViews();
            // The banner fills the arrangement's width and takes only the height of its own ad
            // content.
            container.addView(adManagerAdView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // Loading is asynchronous; the outcome arrives later through the Listener as AdLoaded
            // or AdError.
            adManagerAdView.loadAd(adManagerAdRequest);
        } else {
            AdError("Wrong ad size, try with different AdSize.");
        }
    }

    @SimpleProperty(description = "AdManager Banner Ad Size 300x250")
    public Object MediumRectangle() {
        return AdSize.MEDIUM_RECTANGLE;
    }

    @SimpleProperty(description = "AdManager Banner Ad Size Auto")
    public Object Smart() {
        return AdSize.SMART_BANNER;
    }

    @SimpleProperty(description = "AdManager Banner Ad Size 320x50")
    public Object Standard() {
        return AdSize.BANNER;
    }

    @SimpleProperty(description = "It's return boolean of test mode.")
    public boolean TestMode() {
        return testMode;
    }

    /**
     * Read at each LoadAd call, so changing it affects only later loads, not a banner already
     * requested.
     */
    @DesignerProperty(defaultValue = "False", editorType = "boolean")
    @SimpleProperty(description = "Set boolean value to set test mode.")
    public void TestMode(boolean mode) {
        testMode = mode;
    }

    /**
     * Adapts SDK AdListener callbacks to this component's events, forwarding each one directly;
     * for a failed load, the LoadAdError message becomes the AdError text.
     */
    class Listener extends AdListener {
        final AdManagerBanner listener;

        Listener(AdManagerBanner bannerAd) {
            listener = bannerAd;
        }

        @Override
        public void onAdClicked() {
            listener.AdClicked();
        }

        @Override
        public void onAdClosed() {
            listener.AdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            listener.AdError(adError.getMessage());
        }

        @Override
        public void onAdImpression() {
            listener.AdImpression();
        }

        public void onAdLeftApplication() {
            listener.AdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            listener.AdLoaded();
        }

        @Override
        public void onAdOpened() {
            listener.AdOpened();
        }
    }
}
