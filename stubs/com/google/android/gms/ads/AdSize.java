// Stand-in for the ad service (com.google.android.gms.ads), not the real SDK: only what the app calls.
package com.google.android.gms.ads;

public final class AdSize {

	/** A banner is 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int widthDp, heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
