/*
 * Tests of AdmobNative against the stub ads SDK. Each test gets a resumed Screen and a new
 * AdmobNative on it, and loads by calling LoadAd and then draining the main looper, because the
 * stub request posts its answer there. The tests check four things: registered views are filled
 * from the loaded ad and report clicks by role, a missing star rating leaves the rating bar at 0,
 * malformed ids fail while test mode or an empty id loads the test unit, and destroying the screen
 * destroys the ad.
 */
package com.Rentenor.AdmobAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.adsapp.Screen;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own screen and component.
     * setup() has run onCreate, so AdmobAds is on the screen before AdmobNative is made.
     */
    private final ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
    private final Screen screen = controller.get();
    private final AdmobNative admobNative = new AdmobNative(screen);

    private void load(String adUnitId) {
        admobNative.LoadAd(adUnitId);
        // Without this idle the posted answer never runs, and neither AdLoaded nor AdError would
        // reach screen.events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerBlocksFillTheirViewsFromTheAdAndReportClicks() {
        load("ca-app-pub-1234/5678");
        assertEquals(Arrays.asList("AdmobNative.AdLoaded()"), screen.events);
        // The loaded ad is read straight from the field, which the shared package allows, so the
        // views can be compared with what the ad holds.
        NativeAd ad = admobNative.nativeAd;
        TextView headline = new TextView(screen);
        TextView body = new TextView(screen);
        TextView advertiser = new TextView(screen);
        TextView price = new TextView(screen);
        TextView store = new TextView(screen);
        Button button = new Button(screen);
        ImageView image = new ImageView(screen);
        RatingBar rating = new RatingBar(screen);
        LinearLayout media = new LinearLayout(screen);
        // screen.add places each view on the screen and wraps it as the component that the
        // Register blocks take.
        admobNative.RegisterNativeHeadlineTextView(screen.add(headline));
        admobNative.RegisterNativeBodyTextView(screen.add(body));
        admobNative.RegisterNativeAdvertiserTextView(screen.add(advertiser));
        admobNative.RegisterNativePriceTextView(screen.add(price));
        admobNative.RegisterNativeStoreTextView(screen.add(store));
        admobNative.RegisterNativeButtonView(screen.add(button));
        admobNative.RegisterNativeImageView(screen.add(image));
        admobNative.RegisterNativeRatingView(screen.add(rating));
        admobNative.RegisterNativeMediaView(screen.add(media));
        admobNative.RegisterNativeRootView(screen.add(new LinearLayout(screen)));
        // All views are registered before FinishRegisterNativeAdViews, and their contents are
        // checked only after it.
        admobNative.FinishRegisterNativeAdViews();

        // The headline is "Ad of " followed by the ad unit id, so it shows which unit was loaded.
        assertEquals("Ad of ca-app-pub-1234/5678", headline.getText().toString());
        assertEquals(ad.getBody(), body.getText().toString());
        assertEquals(ad.getAdvertiser(), advertiser.getText().toString());
        assertEquals(ad.getPrice(), price.getText().toString());
        assertEquals(ad.getStore(), store.getText().toString());
        assertEquals(ad.getCallToAction(), button.getText().toString());
        // assertSame requires the very Drawable object the ad's icon holds, not an equal copy.
        assertSame(ad.getIcon().getDrawable(), image.getDrawable());
        // getRating gives a float and getStarRating a Double, so the comparison allows a tolerance
        // of 0.01.
        assertEquals(ad.getStarRating(), rating.getRating(), 0.01);
        // The media layout gets a MediaView as its first child; the layout itself is not replaced.
        assertTrue(media.getChildAt(0) instanceof MediaView);
        assertTrue(admobNative.isNativeVideoAvailable());

        // The AdLoaded entry is dropped so that only the click events are compared below.
        screen.events.clear();
        for (View view : Arrays.asList(headline, body, advertiser, price, store, button, image, rating, media)) {
            view.performClick();
        }
        // Each click is reported once, in click order, and the argument names the view's role, for
        // example the Button reports CallToActionView.
        assertEquals(Arrays.asList("AdmobNative.AdClicked(HeadlineView)", "AdmobNative.AdClicked(BodyView)",
                "AdmobNative.AdClicked(AdvertiserView)", "AdmobNative.AdClicked(PriceView)", "AdmobNative.AdClicked(StoreView)",
                "AdmobNative.AdClicked(CallToActionView)", "AdmobNative.AdClicked(ImageView)",
                "AdmobNative.AdClicked(StarRatingView)", "AdmobNative.AdClicked(MediaView)"), screen.events);
    }

    @Test
    public void anAdWithoutAStarRatingKeepsTheRatingViewEmpty() {
        load("ca-app-pub-1234/5678");
        // The ad is swapped after loading, so the only difference from a loaded ad is the null
        // returned by getStarRating.
        admobNative.nativeAd = new NativeAd("ca-app-pub-1234/5678") {
            @Override
            public Double getStarRating() {
                return null;
            }
        };
        RatingBar rating = new RatingBar(screen);
        admobNative.RegisterNativeRatingView(screen.add(rating));
        // The null rating leaves the bar at 0 and raises no exception.
        assertEquals(0, rating.getRating(), 0.01);
    }

    @Test
    public void aMalformedIdRaisesAdErrorAndTestModeLoadsTheTestUnit() {
        // "native" does not match the stub's ad unit id pattern, so this first load ends in
        // AdError.
        load("native");
        admobNative.TestMode(true);
        // With test mode on, the same malformed id loads the test unit, as the headline below
        // shows.
        load("native");
        assertEquals(Arrays.asList("AdmobNative.AdError(No ad for the malformed ad unit id 'native')", "AdmobNative.AdLoaded()"), screen.events);
        assertEquals("Ad of ca-app-pub-3940256099942544/2247696110", admobNative.nativeAd.getHeadline());
    }

    @Test
    public void destroyingTheScreenDestroysTheAd() {
        // An empty id loads the test unit even though test mode is off.
        load("");
        assertEquals("Ad of ca-app-pub-3940256099942544/2247696110", admobNative.nativeAd.getHeadline());
        // pause, stop and destroy take the activity through onDestroy. The ad's headline is null
        // afterwards, so the component destroyed its ad when the screen was destroyed.
        controller.pause().stop().destroy();
        assertNull(admobNative.nativeAd.getHeadline());
    }
}
