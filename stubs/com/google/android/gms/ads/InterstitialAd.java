// Stand-in for the ad SDK's interstitial: no ad network is reachable, so no ad is ever ready.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show. */
    public void show() {
    }
}
