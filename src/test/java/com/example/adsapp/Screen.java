/*
 * Plays App Inventor's part for the tests: onCreate sets a vertical layout as the content view and
 * then creates AdmobAds. add places views on that layout and wraps each as a visible component.
 * dispatchEvent writes every event into the public events list, which tests read and clear.
 */
package com.example.adsapp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.Rentenor.AdmobAds.AdmobAds;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * A screen as App Inventor makes one: it holds AdmobAds first, so the licence check runs and its
 * dialogs stay up, and its blocks take every event as "Component.Event(arguments)".
 */
public class Screen extends Form {
    /**
     * Events are kept in dispatch order. Tests clear this list to compare only later events.
     */
    public final List<String> events = new ArrayList<>();
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout exists only after onCreate, so add must not be called before the activity is
        // created.
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        new AdmobAds(this);
    }

    /** Places a view on the screen as the visible component that holds it. */
    public AndroidViewComponent add(View view) {
        layout.addView(view);
        return new AndroidViewComponent() {
            @Override
            public View getView() {
                return view;
            }
        };
    }

    @Override
    public void dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object[] args) {
        StringJoiner arguments = new StringJoiner(", ", "(", ")");
        // args must not be null, since the loop reads it directly. Each argument is turned into
        // text with String.valueOf, so a null argument prints as "null".
        for (Object arg : args) arguments.add(String.valueOf(arg));
        // For example, AdmobRewarded with "AdOnReward" and {"coins", 10} gives
        // "AdmobRewarded.AdOnReward(coins, 10)", and no arguments give "()".
        events.add(component.getClass().getSimpleName() + "." + eventName + arguments);
    }
}
