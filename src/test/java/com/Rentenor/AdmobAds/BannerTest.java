/*
 * Tests of AdmobBanner and AdManagerBanner, which are driven side by side through the same LoadAd
 * calls on one screen. Each arrangement starts with a label, so the tests can tell whether a load
 * replaced the arrangement's contents or left them alone. The tests check three things: a load
 * puts exactly one banner of the custom size into the arrangement and reports load and click
 * events, a value that is not an ad size or a malformed id raises AdError, and test mode or an
 * empty id loads the test unit.
 */
package com.Rentenor.AdmobAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.adsapp.Screen;
import com.google.android.gms.ads.BaseAdView;
import com.google.appinventor.components.runtime.AndroidViewComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private Screen screen;
    private AdmobBanner admobBanner;
    private AdManagerBanner adManagerBanner;

    @Before
    public void setUp() {
        // setUp runs before every test, so the screen, its events and both components never carry
        // over between tests.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        admobBanner = new AdmobBanner(screen);
        adManagerBanner = new AdManagerBanner(screen);
    }

    /** A new arrangement on the screen that already holds a label. */
    private LinearLayout arrangement() {
        LinearLayout arrangement = new LinearLayout(screen);
        // The label is the arrangement's one child before a load. A successful load must leave
        // only the banner, and a rejected size must leave only the label.
        arrangement.addView(new TextView(screen));
        return arrangement;
    }

    private void loadBoth(String adUnitId, ViewGroup admobLayout, ViewGroup adManagerLayout) {
        // CustomSize takes the height first and then the width: the checks below expect 300 wide
        // and 50 high.
        admobBanner.LoadAd(adUnitId, screen.add(admobLayout), admobBanner.CustomSize(50, 300));
        adManagerBanner.LoadAd(adUnitId, screen.add(adManagerLayout), adManagerBanner.CustomSize(50, 300));
        // A single idle delivers both posted answers, AdmobBanner's first, because its request was
        // posted first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadAdPutsOneBannerOfTheSizeIntoTheArrangementAndReportsItsEvents() {
        LinearLayout admobLayout = arrangement();
        LinearLayout adManagerLayout = arrangement();
        loadBoth("ca-app-pub-1234/5678", admobLayout, adManagerLayout);
        for (ViewGroup layout : Arrays.asList(admobLayout, adManagerLayout)) {
            assertEquals(1, layout.getChildCount());
            // The arrangement's only child is the banner view, and the banner's first child is
            // what it shows for the loaded ad.
            BaseAdView banner = (BaseAdView) layout.getChildAt(0);
            View ad = banner.getChildAt(0);
            // The stub scales dp by display density; at Robolectric's default density of 1, the
            // pixels equal the dp given.
            assertEquals(300, ad.getLayoutParams().width);
            assertEquals(50, ad.getLayoutParams().height);
            // A click on the banner fires clicked, opened and closed in a row, so each component
            // adds three events per click.
            banner.performClick();
        }
        // Both loads are reported during the idle, before any click, so all load events come first
        // and the clicks follow in loop order.
        assertEquals(Arrays.asList("AdmobBanner.AdLoaded()", "AdmobBanner.AdImpression()",
                "AdManagerBanner.AdLoaded()", "AdManagerBanner.AdImpression()",
                "AdmobBanner.AdClicked()", "AdmobBanner.AdOpened()", "AdmobBanner.AdClosed()",
                "AdManagerBanner.AdClicked()", "AdManagerBanner.AdOpened()", "AdManagerBanner.AdClosed()"), screen.events);
    }

    @Test
    public void aValueThatIsNoAdSizeOrAMalformedIdRaisesAdError() {
        LinearLayout layout = arrangement();
        AndroidViewComponent arrangement = screen.add(layout);
        // Neither the string "Standard" nor the number 320 is an ad size, so each component raises
        // AdError and adds nothing to the shared arrangement.
        admobBanner.LoadAd("ca-app-pub-1234/5678", arrangement, "Standard");
        adManagerBanner.LoadAd("ca-app-pub-1234/5678", arrangement, 320);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof TextView);
        // "banner" passes as an id but is malformed, so both components fail with an AdError that
        // names it.
        loadBoth("banner", arrangement(), arrangement());
        assertEquals(Arrays.asList("AdmobBanner.AdError(Wrong ad size, try with different AdSize.)",
                "AdManagerBanner.AdError(Wrong ad size, try with different AdSize.)",
                "AdmobBanner.AdError(No ad for the malformed ad unit id 'banner')",
                "AdManagerBanner.AdError(No ad for the malformed ad unit id 'banner')"), screen.events);
    }

    @Test
    public void testModeOrAnEmptyIdLoadsTheTestUnit() {
        admobBanner.TestMode(true);
        adManagerBanner.TestMode(true);
        // Test mode turns the malformed "banner" into a test unit load. The second round, with
        // test mode off and an empty id, must load too, so the four load events appear twice.
        loadBoth("banner", arrangement(), arrangement());
        admobBanner.TestMode(false);
        adManagerBanner.TestMode(false);
        loadBoth("", arrangement(), arrangement());
        List<String> loaded = Arrays.asList("AdmobBanner.AdLoaded()", "AdmobBanner.AdImpression()",
                "AdManagerBanner.AdLoaded()", "AdManagerBanner.AdImpression()");
        List<String> twice = new ArrayList<>(loaded);
        twice.addAll(loaded);
        assertEquals(twice, screen.events);
    }
}
