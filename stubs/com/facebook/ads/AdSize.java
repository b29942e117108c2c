// Stand-in for the Facebook Audience Network SDK (no ad service is reachable here): banner sizes.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private AdSize(int height) {
    }
}
