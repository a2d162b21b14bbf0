// Stand-in for the ad SDK's interstitial ad: it counts as loaded once a request was made, and
// showing it displays nothing, so the ad closes at once and the listener hears of it.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(a_2 listener) {
        this.listener = listener;
    }

    public void b(c_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void g() {
        loaded = false;
        listener.f();
    }
}
