// Stand-in for the push-notification SDK's entry point: no push service is reachable.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The SDK's set-up for one context. */
    public static class Builder {

        public void init() {
        }
    }
}
