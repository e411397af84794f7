// Stand-in for the Google Mobile Ads SDK: how native ads are loaded; the placeholder ads take no options.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
