// Stand-in for the Google Mobile Ads SDK: the view of a native ad's media; the placeholder ads have
// no media to play in it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * Empty here; the SDK's MediaView shows the content's image or video.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
