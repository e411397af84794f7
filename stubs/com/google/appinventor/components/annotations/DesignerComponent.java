// Stand-in for App Inventor's component annotations: read from the classes by the app build.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DesignerComponent {
    int version() default 1;

    String versionName() default "";

    String description() default "";

    ComponentCategory category() default ComponentCategory.EXTENSION;

    boolean nonVisible() default false;

    String iconName() default "";

    String helpUrl() default "";

    int androidMinSdk() default 7;
}
