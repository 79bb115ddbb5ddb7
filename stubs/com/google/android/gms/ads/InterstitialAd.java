// Stand-in for the ad SDK, which no registry here serves: no ad service is reached, so no ad
// ever loads and none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	/**
	 * The code an ad that could not be had is reported with.
	 */
	private static final int NO_FILL = 3;

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Every request fails, and the listener is told so.
	 */
	public void loadAd(AdRequest request) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(NO_FILL);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
