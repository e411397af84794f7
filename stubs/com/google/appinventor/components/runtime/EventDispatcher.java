// Stand-in for App Inventor's EventDispatcher: hands a component's event to the screen's blocks.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    /**
     * Returns nothing here; App Inventor's returns whether a handler took the event.
     */
    public static void dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
        component.form.dispatchEvent(component, eventName, args);
    }
}
