// Stand-in for App Inventor's AndroidViewComponent: a visible component (arrangement, label, ...).
package com.google.appinventor.components.runtime;

import android.view.View;

public abstract class AndroidViewComponent {
    public abstract View getView();
}
