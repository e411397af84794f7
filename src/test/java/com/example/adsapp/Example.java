/*
 * Runs the whole extension as an app would, for watching rather than for checking. ExampleScreen
 * first prints the licence dialogs, then creates every component, loads both banners into their
 * own layouts and loads each other ad. It keeps a map from each full-screen component to its
 * ShowAd block. Each dispatched event is printed. On AdLoaded, dispatchEvent shows the full-screen
 * ad that has just loaded, or registers a headline, body and button for the native ad and finishes
 * registration.
 */
package com.example.adsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Rentenor.AdmobAds.AdManagerBanner;
import com.Rentenor.AdmobAds.AdManagerInterstitial;
import com.Rentenor.AdmobAds.AdManagerRewarded;
import com.Rentenor.AdmobAds.AdmobAppOpen;
import com.Rentenor.AdmobAds.AdmobBanner;
import com.Rentenor.AdmobAds.AdmobInterstitial;
import com.Rentenor.AdmobAds.AdmobNative;
import com.Rentenor.AdmobAds.AdmobRewarded;
import com.Rentenor.AdmobAds.AdmobRewardedInterstitial;
import com.Rentenor.Manifest.Manifest;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: one screen that does App Inventor's part. It creates every component, loads every ad
 * with the ad unit id given as -DadUnitId (empty: each component's test unit) and prints the
 * licence dialogs and each event that reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Public and static, so Robolectric can build it as an activity.
     */
    public static class ExampleScreen extends Screen {
        /**
         * This map lets dispatchEvent turn a component's AdLoaded into a call to that same
         * component's ShowAd.
         */
        private final Map<AndroidNonvisibleComponent, Runnable> showAd = new HashMap<>();
        private AdmobNative admobNative;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // super.onCreate builds the layout and AdmobAds, so the licence dialogs already exist
            // when the loop below reads them.
            super.onCreate(savedInstanceState);
            // Only each dialog's title and message are printed; the button text is left out.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ShadowAlertDialog licence = shadowOf((AlertDialog) dialog);
                System.out.println("Dialog: " + licence.getTitle() + ": " + licence.getMessage());
            }
            String id = System.getProperty("adUnitId", "");
            new Manifest(this);
            AdmobBanner admobBanner = new AdmobBanner(this);
            // Each banner gets a new layout of its own, added to the screen, and the standard
            // size.
            admobBanner.LoadAd(id, add(new LinearLayout(this)), admobBanner.Standard());
            AdManagerBanner adManagerBanner = new AdManagerBanner(this);
            adManagerBanner.LoadAd(id, add(new LinearLayout(this)), adManagerBanner.Standard());
            AdmobInterstitial admobInterstitial = new AdmobInterstitial(this);
            showAd.put(admobInterstitial, admobInterstitial::ShowAd);
            AdManagerInterstitial adManagerInterstitial = new AdManagerInterstitial(this);
            showAd.put(adManagerInterstitial, adManagerInterstitial::ShowAd);
            AdmobRewarded admobRewarded = new AdmobRewarded(this);
            showAd.put(admobRewarded, admobRewarded::ShowAd);
            AdManagerRewarded adManagerRewarded = new AdManagerRewarded(this);
            showAd.put(adManagerRewarded, adManagerRewarded::ShowAd);
            AdmobRewardedInterstitial admobRewardedInterstitial = new AdmobRewardedInterstitial(this);
            showAd.put(admobRewardedInterstitial, admobRewardedInterstitial::ShowAd);
            AdmobAppOpen admobAppOpen = new AdmobAppOpen(this);
            showAd.put(admobAppOpen, admobAppOpen::ShowAd);
            // The native component is kept in a field so that dispatchEvent can recognise its
            // events by identity.
            admobNative = new AdmobNative(this);

            // The loads come after every component exists and the map is filled. Their answers are
            // posted to the main looper, so no AdLoaded reaches dispatchEvent during onCreate.
            admobInterstitial.LoadAd(id);
            adManagerInterstitial.LoadAd(id);
            admobRewarded.LoadAd(id);
            adManagerRewarded.LoadAd(id);
            admobRewardedInterstitial.LoadAd(id);
            admobAppOpen.LoadAd(id);
            admobNative.LoadAd(id);
        }

        @Override
        public void dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object[] args) {
            // super records the event first, so the list's last entry is the event just
            // dispatched.
            super.dispatchEvent(component, eventName, args);
            System.out.println(events.get(events.size() - 1));
            // Only AdLoaded needs any action; every other event is just printed.
            if (!eventName.equals("AdLoaded")) return;
            if (component == admobNative) {
                // Only headline, body and button views are registered before
                // FinishRegisterNativeAdViews; the other parts of the ad get no view.
                admobNative.RegisterNativeHeadlineTextView(add(new TextView(this)));
                admobNative.RegisterNativeBodyTextView(add(new TextView(this)));
                admobNative.RegisterNativeButtonView(add(new Button(this)));
                admobNative.FinishRegisterNativeAdViews();
            } else if (showAd.containsKey(component)) {
                showAd.get(component).run();
            }
        }
    }

    @Test
    public void start() {
        // The test passes unless something throws; what it produces is the printed dialogs and
        // events.
        Robolectric.buildActivity(ExampleScreen.class).setup();
    }
}
