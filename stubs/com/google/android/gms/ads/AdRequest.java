// Stand-in for the Google Mobile Ads SDK: a request for an ad. It answers on the main thread, as the SDK does: a well-formed
// ad unit id gets an ad, any other a LoadAdError that names the id.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.regex.Pattern;

public class AdRequest {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+|/\\d+/[\\w./-]+");

    protected AdRequest() {
    }

    /** Runs loaded, or failed with the error, once the main thread is free. */
    public void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        boolean wellFormed = adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (wellFormed) loaded.run();
            else failed.accept(new LoadAdError("No ad for the malformed ad unit id '" + adUnitId + "'"));
        });
    }

    public static class Builder {
        /**
         * This builder takes no keywords, extras or other options, unlike the SDK's
         * AdRequest.Builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
