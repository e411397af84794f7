// Stand-in for the Google Mobile Ads SDK: what its full-screen ads share (no class of the SDK itself). A shown ad
// is a plain full-screen dialog; closing it dismisses the ad. An ad shows once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
    };
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows the ad, running onClose when it is closed; false when it had been shown already. */
    protected boolean show(Activity activity, Runnable onClose) {
        if (shown) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            return false;
        }
        shown = true;
        // A tappable text dialog stands in for the ad; the SDK shows the served creative in its
        // own ad activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setText(getClass().getSimpleName() + "\nTap to close");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(21, 101, 192));
        placeholder.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(closed -> {
            if (onClose != null) onClose.run();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        fullScreenContentCallback.onAdShowedFullScreenContent();
        return true;
    }
}
