// Stand-in for the AdMob SDK's native ad implementation (no real ads): only a test builds one, to hand it to
// l3.AdLoader.testAd. a_4.h2() gives the media image, c.b the icon (c is null without an icon).
package q4;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public class j5_2 extends o3.k_2 {
    public interface Source {
        Drawable h2() throws RemoteException;
    }

    public static class Image {
        public final Drawable b;

        public Image(Drawable b) {
            this.b = b;
        }
    }

    public final Source a_4;
    public final Image c;
    private final String headline, body, callToAction, advertiser;
    private final Double stars;

    public j5_2(String headline, String body, String callToAction, String advertiser, Double stars, Drawable icon,
                Drawable media) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.stars = stars;
        this.c = icon == null ? null : new Image(icon);
        this.a_4 = () -> media;
    }

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public Double e() {
        return stars;
    }

    public void f() {
        // impressions are not recorded: there is no ad service
    }
}
