// Stand-in for App Inventor's component annotations: read from the classes by the app build.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.annotations.androidmanifest.MetaDataElement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UsesApplicationMetadata {
    MetaDataElement[] metaDataElements();
}
