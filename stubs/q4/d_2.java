// Stand-in for the AdMob SDK's media content of a native ad (no real ads): holds the media image.
package q4;

import android.graphics.drawable.Drawable;

public class d_2 {
    public final Drawable a;

    public d_2(Drawable a) {
        this.a = a;
    }
}
