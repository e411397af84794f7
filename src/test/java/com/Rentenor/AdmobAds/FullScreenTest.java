/*
 * Runs one scenario over all six full-screen ad components. Component bundles each component's
 * LoadAd, ShowAd and TestMode blocks as functions, so the same steps drive every kind of ad.
 * Component also holds the extra events that kind adds while it shows and when it closes. The
 * steps are: show before loading, load a malformed id, load in test mode, show twice, close, show
 * again, then load an empty id. Recorded events lose the component prefix, and not-ready or
 * not-loaded errors are folded into a bare "AdError", so one expected list fits every component.
 */
package com.Rentenor.AdmobAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.example.adsapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
    /** The blocks of one full-screen ad component, and the events its ad adds on show and close. */
    private static final class Component {
        final String name;
        final Consumer<String> loadAd;
        final Runnable showAd;
        final Consumer<Boolean> testMode;
        /**
         * onShow lists events expected right after AdShowed; onClose lists events expected after
         * the ad is closed and before AdDismissed.
         */
        final List<String> onShow;
        final List<String> onClose;

        Component(String name, Consumer<String> loadAd, Runnable showAd, Consumer<Boolean> testMode, List<String> onShow, List<String> onClose) {
            this.name = name;
            this.loadAd = loadAd;
            this.showAd = showAd;
            this.testMode = testMode;
            this.onShow = onShow;
            this.onClose = onClose;
        }
    }

    /**
     * NONE is used for kinds whose ad adds nothing at that point.
     */
    private static final List<String> NONE = Arrays.asList();
    /**
     * REWARD is the event the three rewarded kinds must raise when their ad is closed.
     */
    private static final List<String> REWARD = Arrays.asList("AdOnReward(coins, 10)");

    /**
     * Every call makes new components on the given screen. The list's order is the order in which
     * the scenario runs them.
     */
    private static List<Component> components(Screen screen) {
        AdmobInterstitial admobInterstitial = new AdmobInterstitial(screen);
        AdManagerInterstitial adManagerInterstitial = new AdManagerInterstitial(screen);
        AdmobRewarded admobRewarded = new AdmobRewarded(screen);
        AdManagerRewarded adManagerRewarded = new AdManagerRewarded(screen);
        AdmobRewardedInterstitial admobRewardedInterstitial = new AdmobRewardedInterstitial(screen);
        AdmobAppOpen admobAppOpen = new AdmobAppOpen(screen);
        return Arrays.asList(
                new Component("AdmobInterstitial", admobInterstitial::LoadAd, admobInterstitial::ShowAd, admobInterstitial::TestMode, NONE, NONE),
                new Component("AdManagerInterstitial", adManagerInterstitial::LoadAd, adManagerInterstitial::ShowAd, adManagerInterstitial::TestMode, NONE, NONE),
                new Component("AdmobRewarded", admobRewarded::LoadAd, admobRewarded::ShowAd, admobRewarded::TestMode, NONE, REWARD),
                new Component("AdManagerRewarded", adManagerRewarded::LoadAd, adManagerRewarded::ShowAd, adManagerRewarded::TestMode, NONE, REWARD),
                new Component("AdmobRewardedInterstitial", admobRewardedInterstitial::LoadAd, admobRewardedInterstitial::ShowAd, admobRewardedInterstitial::TestMode, NONE, REWARD),
                new Component("AdmobAppOpen", admobAppOpen::LoadAd, admobAppOpen::ShowAd, admobAppOpen::TestMode, Arrays.asList("AdPaid(USD, 3, 2500)"), NONE));
    }

    private static void load(Component component, String adUnitId) {
        component.loadAd.accept(adUnitId);
        // The load's answer is posted to the main looper, so the idle is needed for AdLoaded or
        // AdError to be recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the shown ad, as its user would; the licence dialogs are never closed. */
    private static void closeAd() {
        // The licence alerts were shown when the screen was created, so the latest dialog must be
        // the ad's. The check stops the test from dismissing a licence alert instead.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertFalse(ad instanceof AlertDialog);
        ad.dismiss();
        // The idle delivers whatever the dismissal posts, so the close events are recorded before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAdLoadsShowsOnceAndClosesWithItsEvents() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // All components share one screen, so the licence dialogs show only once, and the events
        // are cleared before each component runs.
        for (Component component : components(screen)) {
            screen.events.clear();
            // No ad is loaded yet, so this show must raise a not-ready or not-loaded error.
            component.showAd.run();
            load(component, "ad");
            component.testMode.accept(true);
            load(component, "ad");
            component.showAd.run();
            // The ad is already showing, so this second show must fail with an error.
            component.showAd.run();
            closeAd();
            // The closed ad has been used up, so a third show fails again until the next load.
            component.showAd.run();
            component.testMode.accept(false);
            load(component, "");

            // Example trace for AdmobRewarded: AdError, the malformed-id AdError, AdLoaded,
            // AdShowed, AdError from the second show, AdOnReward(coins, 10) on close, AdDismissed,
            // AdError from the third show, and AdLoaded for the empty id.
            List<String> expected = new ArrayList<>(Arrays.asList("AdError", "AdError(No ad for the malformed ad unit id 'ad')", "AdLoaded()", "AdShowed()"));
            expected.addAll(component.onShow);
            expected.add("AdError");
            expected.addAll(component.onClose);
            expected.addAll(Arrays.asList("AdDismissed()", "AdError", "AdLoaded()"));
            List<String> events = new ArrayList<>();
            for (String event : screen.events) {
                // For example, "AdmobAppOpen.AdLoaded()" becomes "AdLoaded()". An AdError whose
                // message contains "not ready" or "not loaded" becomes just "AdError", so its
                // wording may differ between components. The malformed-id error has neither phrase
                // and is compared in full.
                events.add(event.replaceFirst("^" + component.name + "\\.", "").replaceFirst("^AdError\\(.*not (ready|loaded).*", "AdError"));
            }
            // The component's name is the failure message, so a mismatch names the component that
            // broke.
            assertEquals(component.name, expected, events);
        }
    }
}
