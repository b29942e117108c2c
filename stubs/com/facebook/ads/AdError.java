// Stand-in for the Facebook Audience Network SDK (no ad service is reachable here): why an ad failed.
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");

    public AdError(int errorCode, String errorMessage) {
    }
}
