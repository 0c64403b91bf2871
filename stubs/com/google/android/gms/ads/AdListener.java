// Stand-in for the ad service (com.google.android.gms.ads), not the real SDK: only what the app calls.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}
}
