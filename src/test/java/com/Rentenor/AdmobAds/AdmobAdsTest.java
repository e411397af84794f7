/*
 * Tests of the AdmobAds component's licence check and of the annotations each component declares
 * for the App Inventor build. Two tests start a screen under Robolectric, collect every alert
 * dialog it shows and expect just the expired and the not-registered dialog, in that order, both
 * still open and not cancelable. One test uses the plain test Screen and the other uses Screen1
 * from another package. The third test reads the annotations by reflection: the app id metadata on
 * AdmobAds and Manifest, the ad activity and permissions on AdmobAds, and an icon resource for
 * every designer component.
 */
package com.Rentenor.AdmobAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import appinventor.ai_otheruser.app.Screen1;
import com.Rentenor.Manifest.Manifest;
import com.example.adsapp.Screen;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.UsesActivities;
import com.google.appinventor.components.annotations.UsesApplicationMetadata;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.annotations.androidmanifest.MetaDataElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {
    /**
     * The expected text for one dialog is built as licenceDialogs builds it: title, ": ", message,
     * then the negative button's text in square brackets.
     */
    private static final String EXPIRED = "AdmobAds Extension: Your Api validity expired! Please renew your Api from the developer [Renew Api]";
    private static final String UNREGISTERED = "AdmobAds Extension: You are not registered user! Please buy this extension from the developer [Buy]";

    /** The blocking dialogs that the licence check shows on a new screen; none is dismissed. */
    private static List<String> licenceDialogs(Class<? extends Screen> screen) {
        // setup() runs create, start and resume, so Screen.onCreate has already made AdmobAds and
        // shown its dialogs before the list is read.
        Robolectric.buildActivity(screen).setup();
        List<String> dialogs = new ArrayList<>();
        // Every shown dialog is cast to AlertDialog, so any other kind of dialog on the new screen
        // fails the test with a ClassCastException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
            // Each dialog must still be showing and must not be cancelable, so neither back nor an
            // outside touch can close it.
            assertTrue(dialog.isShowing());
            assertFalse(alert.isCancelable());
            dialogs.add(alert.getTitle() + ": " + alert.getMessage()
                    + " [" + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
        return dialogs;
    }

    @Test
    public void aScreenOutsideAppInventorGetsTheExpiredAndNotRegisteredDialogs() {
        assertEquals(Arrays.asList(EXPIRED, UNREGISTERED), licenceDialogs(Screen.class));
    }

    @Test
    public void anotherAppInventorUsersScreenGetsTheExpiredAndNotRegisteredDialogs() {
        // Screen1 differs from Screen only in its class and package name, and it must get the same
        // two dialogs.
        assertEquals(Arrays.asList(EXPIRED, UNREGISTERED), licenceDialogs(Screen1.class));
    }

    @Test
    public void annotationsDeclareTheManifestEntriesAndIcons() {
        for (Class<?> component : Arrays.asList(AdmobAds.class, Manifest.class)) {
            // Only the first metadata element is read. A class without the annotation fails here
            // with a NullPointerException, and one with no elements fails with an
            // ArrayIndexOutOfBoundsException.
            MetaDataElement appId = component.getAnnotation(UsesApplicationMetadata.class).metaDataElements()[0];
            assertEquals("com.google.android.gms.ads.APPLICATION_ID", appId.name());
            assertEquals("YOUR_ADMOB_APP_ID", appId.value());
        }
        assertEquals("com.google.android.gms.ads.AdActivity",
                AdmobAds.class.getAnnotation(UsesActivities.class).activities()[0].name());
        // permissionNames is a single string split on ", ", so the names must be separated by
        // exactly a comma and a space for containsAll to find them. Other permissions may be
        // listed as well.
        List<String> permissions = Arrays.asList(AdmobAds.class.getAnnotation(UsesPermissions.class).permissionNames().split(", "));
        assertTrue(permissions.containsAll(Arrays.asList("android.permission.INTERNET", "com.google.android.gms.permission.AD_ID")));

        for (Class<?> component : Arrays.asList(AdmobAds.class, Manifest.class, AdmobBanner.class, AdManagerBanner.class,
                AdmobInterstitial.class, AdManagerInterstitial.class, AdmobRewarded.class, AdManagerRewarded.class,
                AdmobRewardedInterstitial.class, AdmobAppOpen.class, AdmobNative.class)) {
            // Class.getResource resolves the icon name relative to the component's package unless
            // the name starts with "/". The class name is the failure message, so a missing icon
            // names its component.
            assertNotNull(component.getName(), component.getResource(component.getAnnotation(DesignerComponent.class).iconName()));
        }
    }
}
