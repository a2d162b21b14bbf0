package app.brivolio;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes the Mobile Ads SDK once at process start, before any activity loads ads.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

    }
}
