// Stand-in for App Inventor's manifest element annotations: one element of the app's manifest.
package com.google.appinventor.components.annotations.androidmanifest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReceiverElement {
    String name();

    String enabled() default "";

    String exported() default "";
}
