// Stand-in for the Google Mobile Ads (AdMob) SDK (no ad service is reachable here): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
