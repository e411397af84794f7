// Stand-in for the Google Mobile Ads SDK: the media (image or video) of a native ad.
package com.google.android.gms.ads;

/**
 * The SDK's MediaContent is an interface that apps do not construct.
 */
public class MediaContent {
    private final boolean videoContent;

    public MediaContent(boolean videoContent) {
        this.videoContent = videoContent;
    }

    public boolean hasVideoContent() {
        return videoContent;
    }
}
