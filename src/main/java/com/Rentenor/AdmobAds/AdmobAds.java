/*
 * Carries the build-time setup that the ad components rely on; their descriptions ask for this
 * component to be added for SDK support. Its annotations declare the ads libraries, permissions,
 * application meta-data, the ad activity, a measurement receiver and services, all of which the
 * App Inventor build writes into the app. At runtime its constructor stores the container's
 * context and constructs an Extension with this component. Its only block is the deprecated
 * License setter.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesActivities;
import com.google.appinventor.components.annotations.UsesApplicationMetadata;
import com.google.appinventor.components.annotations.UsesBroadcastReceivers;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.annotations.UsesServices;
import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;
import com.google.appinventor.components.annotations.androidmanifest.MetaDataElement;
import com.google.appinventor.components.annotations.androidmanifest.ReceiverElement;
import com.google.appinventor.components.annotations.androidmanifest.ServiceElement;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;

/**
 * The annotations from here down to the class line are read at build time, not at runtime.
 * androidMinSdk sets the lowest Android API level, the listed jars are bundled, and the
 * permissions and meta-data entries go into the manifest. AdActivity is declared with
 * configChanges, so keyboard, orientation and screen-size changes do not recreate it while an ad
 * is showing.
 */
@DesignerComponent(androidMinSdk = 16, category = ComponentCategory.EXTENSION, description = "Developed by Sample Dev<br>" +
        "<br>" +
        "<a href='https://fb.com/example.dev/' target='_blank'>Follow On Facebook</a><br>" +
        "<a href='https://m.me/example.dev/' target='_blank'>Me On Messenger</a><br>" +
        "<a href='https://t.me/example_dev/' target='_blank'>Me On Telegram</a><br>" +
        "<a href='https://wa.me/15550100000' target='_blank'>Me On WhatsApp</a><br>" +
        "<br>" +
        "It's require to use any admob ads.<br>", helpUrl = "https://t.me/example_dev/", iconName = "aiwebres/core.png", nonVisible = true, version = 21, versionName = "21.0.0")
@UsesLibraries(libraries = "play-services-ads-base-21.0.0.jar, " +
        "play-services-ads-identifier-18.0.0.jar, " +
        "play-services-ads-lite-21.0.0.jar, " +
        "play-services-appset-16.0.1.jar, " +
        "play-services-base-18.0.1.jar, " +
        "play-services-basement-18.0.0.jar, " +
        "play-services-measurement-sdk-api-20.1.2.jar, " +
        "play-services-tasks-18.0.1.jar, " +
        "user-messaging-platform-2.0.0.jar")
@UsesPermissions(permissionNames = "android.permission.INTERNET, " +
        "android.permission.ACCESS_NETWORK_STATE, " +
        "com.google.android.gms.permission.AD_ID, " +
        "android.permission.ACCESS_WIFI_STATE, " +
        "android.permission.WAKE_LOCK, " +
        "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE, " +
        "android.permission.BIND_JOB_SERVICE, " +
        "android.permission.ACCESS_FINE_LOCATION, " +
        "android.permission.ACCESS_COARSE_LOCATION")
@UsesApplicationMetadata(metaDataElements = {
        @MetaDataElement(name = "com.google.android.gms.ads.APPLICATION_ID", value = "YOUR_ADMOB_APP_ID"),
        @MetaDataElement(name = "com.google.android.gms.version", value = "12451000")
})
@SimpleObject(external = true)
@UsesActivities(activities = {@ActivityElement(configChanges = "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize", exported = "false", name = "com.google.android.gms.ads.AdActivity", theme = "@android:style/Theme.Translucent")})
@UsesBroadcastReceivers(receivers = {@ReceiverElement(enabled = "true", exported = "false", name = "com.google.android.gms.measurement.AppMeasurementReceiver")})
@UsesServices(services = {
        @ServiceElement(enabled = "true", exported = "false", name = "com.google.android.gms.ads.AdService"),
        @ServiceElement(enabled = "true", exported = "false", name = "com.google.android.gms.measurement.AppMeasurementService"),
        @ServiceElement(enabled = "true", exported = "false", name = "com.google.android.gms.measurement.AppMeasurementJobService", permission = "android.permission.BIND_JOB_SERVICE")})
public class AdmobAds extends AndroidNonvisibleComponent {
    final Activity activity;
    final Context context;
    final String appykey = "YOUR_LICENSE_KEY";

    // Activity and context both refer to the same container context object.
    public AdmobAds(ComponentContainer container) {
        super(container.$form());
        activity = container.$context();
        context = container.$context();
        // The created Extension is not stored by this class; only the constructor call and the
        // reference to this component passed to it link the two.
        new Extension(this);
    }

    // Kept as a deprecated designer property with an empty body, so the designer can still show
    // the License field, but this class does not keep the value it is given.
    @Deprecated
    @DesignerProperty(defaultValue = "YOUR_LICENSE_KEY", editorType = "string")
    @SimpleProperty()
    public void License(String id) {
    }
}
