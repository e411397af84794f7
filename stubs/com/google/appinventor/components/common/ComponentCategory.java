// Stand-in for App Inventor's component categories: the palette group a component shows in.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    /**
     * App Inventor's enum has many more categories than EXTENSION.
     */
    EXTENSION
}
