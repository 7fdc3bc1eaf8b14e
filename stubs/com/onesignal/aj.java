// Stand-in for the push-notification SDK's entry point: no push service is reachable.
package com.onesignal;

import android.content.Context;

public class aj {

    /** The SDK's builder for the given context. */
    public static aj b(Context context) {
        return new aj();
    }

    /** Finishes the set-up. */
    public void a() {
    }
}
