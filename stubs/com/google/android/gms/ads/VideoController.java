// Stand-in for the AdMob SDK's video controller of a native ad (no real ads): there is never a video to control.
package com.google.android.gms.ads;

public class VideoController {
}
