/*
 * Declares an App Inventor non-visible extension whose only effect comes from its annotations: the
 * packaged app's Android manifest gets a meta-data element keyed
 * com.google.android.gms.ads.APPLICATION_ID, carrying the value given below. The class has no
 * properties, methods or events, so placing the component on a screen is all it takes.
 */
package com.Rentenor.Manifest;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesApplicationMetadata;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;

/**
 * The App Id in this description is display text only, so changing the manifest value below also
 * means editing it here to keep them matching.
 */
@DesignerComponent(version = 1, versionName = "1.0.0", description = "Developed by Sample Developer" + "<br><br>" + "<a href='https://social.example/sampledev/' target='_blank'>Follow On Facebook</a>" + "<br>" + "<a href='https://messenger.example/sampledev/' target='_blank'>Me On Messenger</a>" + "<br>" + "<a href='https://telegram.example/sampledev/' target='_blank'>Me On Telegram</a>" + "<br>" + "<a href='https://whatsapp.example/0000000000' target='_blank'>Me On WhatsApp</a>" + "<br><b>App Id:</b><small> YOUR_ADMOB_APP_ID </small><br>", helpUrl = "https://telegram.example/sampledev/", iconName = "aiwebres/icon.png",
        category = ComponentCategory.EXTENSION, nonVisible = true)
// ------- Like Google AdMob ---------
@UsesApplicationMetadata(metaDataElements = {
        @com.google.appinventor.components.annotations.androidmanifest.MetaDataElement(
                name      = "com.google.android.gms.ads.APPLICATION_ID",
                value     = "YOUR_ADMOB_APP_ID")
})
@SimpleObject(external = true)
public class Manifest extends AndroidNonvisibleComponent {
    // The parent constructor takes the Form, which comes from the container.
    public Manifest(ComponentContainer container) {
        super(container.$form());
    }
}
