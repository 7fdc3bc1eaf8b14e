// Stand-in for the StartApp ad SDK's native ad; the stand-in loader never hands one out.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public class NativeAdDetails {

    public void sendImpression(Context context) {
    }

    public void sendClick(Context context) {
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public String getTitle() {
        return null;
    }
}
