// Stand-in for the Google Mobile Ads SDK: told of the revenue an ad earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
