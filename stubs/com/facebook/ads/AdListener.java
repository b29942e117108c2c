// Stand-in for the Facebook Audience Network SDK (no ad service is reachable here): load events.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
