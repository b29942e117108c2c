// Stand-in for the Facebook Audience Network SDK (no ad service is reachable here): an ad.
package com.facebook.ads;

public interface Ad {
}
