// Stand-in for the StartApp ad SDK's native-ad preferences: chained setters, nothing to reach.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
