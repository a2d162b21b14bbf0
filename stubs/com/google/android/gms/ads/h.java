// Stand-in for the ad SDK's initialiser: the ad service is not served here, so this does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public static void a(Context context, String appId) {
    }
}
