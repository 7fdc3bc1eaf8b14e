// Stand-in for the StartApp ad SDK's full-screen ad: no ad network is reachable, so none shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }
}
