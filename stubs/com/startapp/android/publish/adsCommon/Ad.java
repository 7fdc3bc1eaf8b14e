// Stand-in for the StartApp ad SDK's ad handle.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
