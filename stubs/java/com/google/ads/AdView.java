// Stand-in for the legacy AdMob SDK's banner: a plain banner-sized view (no ads are served).
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AdView extends FrameLayout {
	private final AdSize adSize;

	public AdView(Context context, AdSize adSize, String adUnitId) {
		super(context);
		this.adSize = adSize;
	}

	/**
	 * Requests no ad, unlike AdMob's loadAd, which fetches one.
	 */
	public void loadAd(AdRequest request) {
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new LinearLayout.LayoutParams((int) (0.5F + density * adSize.width),
				(int) (0.5F + density * adSize.height)));
		setBackgroundColor(Color.DKGRAY);
	}
}
