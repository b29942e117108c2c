// Stand-in for the Google Mobile Ads (AdMob) SDK (no ad service is reachable here): banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
