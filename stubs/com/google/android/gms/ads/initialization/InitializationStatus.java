// Stand-in for the AdMob SDK's start-up status (no real ads): carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
