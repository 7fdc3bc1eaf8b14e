// Stand-in for the ad SDK's listener: callbacks the app may override, all empty here.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad was loaded. */
    public void a() {
    }

    /** The ad was opened. */
    public void b() {
    }

    /** The ad was closed. */
    public void c() {
    }

    /** The user left the app from the ad. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
