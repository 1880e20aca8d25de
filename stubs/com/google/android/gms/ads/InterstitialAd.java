/* Stand-in for AdMob's interstitial: shows no ad. A loaded request makes an ad ready; showing it counts it
   and, with no screen to show it on, closes it at once. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;
	public int shows;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		shows++;
		listener.onAdClosed();
	}
}
