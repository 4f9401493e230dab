package ads;

// What the launcher screen does once the ad config request has ended
public interface SplashAdListener {

    // start the launcher screen again
    void onReload();

    // go on to the app
    void onSuccess();

    // the app has moved: offer the new one at url
    void onRedirect(String url);

    // a newer version is out at url
    void onUpdate(String url);
}
