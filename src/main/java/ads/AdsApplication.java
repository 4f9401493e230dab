package ads;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import app.ads.NoOpInitializationListener;

// Base of the app's Application: starts the ad SDKs
public class AdsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new NoOpInitializationListener());
        AudienceNetworkAds.initialize(this);
    }
}
