// Stand-in for the ad SDK's initialiser: the ad service is not served here, so this does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
