package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base activity that loads the Facebook and AdMob banners and interstitials. The placement and
 * unit ids are placeholders.
 */
public class WrapperActivity extends Activity {
	static final String FB_BANNER_PLACEMENT_ID = "FB_BANNER_PLACEMENT_ID";
	static final String FB_INTERSTITIAL_PLACEMENT_ID = "FB_INTERSTITIAL_PLACEMENT_ID";
	static final String ADMOB_BANNER_UNIT_ID = "ADMOB_BANNER_UNIT_ID";
	static final String ADMOB_INTERSTITIAL_UNIT_ID = "ADMOB_INTERSTITIAL_UNIT_ID";

	com.facebook.ads.InterstitialAd fbInterstitialAd;
	InterstitialAd interstitial;
	boolean fbInterstitialShown = false;

	/**
	 * Puts a Facebook banner into container and asks it to load; the caller sets its listener.
	 */
	public AdView loadFBBannerAd(ViewGroup container) {
		AdView adView = new AdView(this, FB_BANNER_PLACEMENT_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		container.removeAllViews();
		container.addView(adView);
		adView.loadAd();
		return adView;
	}

	public void loadAdmobBanner(ViewGroup container, AdSize size) {
		com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(size);
		adView.setAdUnitId(ADMOB_BANNER_UNIT_ID);
		container.removeAllViews();
		container.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * A new ad each time, so the launch listener set by setFBIntersttialListener shows only the
	 * first one.
	 */
	public void loadFBInterstitialAd() {
		fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, FB_INTERSTITIAL_PLACEMENT_ID);
		fbInterstitialAd.loadAd();
	}

	public void loadAdmobInterstitial() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(ADMOB_INTERSTITIAL_UNIT_ID);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Shows the launch interstitial as soon as it has loaded.
	 */
	public void setFBIntersttialListener() {
		fbInterstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				fbInterstitialAd.show();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				fbInterstitialShown = true;
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
	}
}
