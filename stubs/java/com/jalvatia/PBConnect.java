// Stand-in for the ad SDK's connection: keeps the activity and AdMob id, and builds a display ad on the
// main thread through DisplayAdRunnable (no house ads, so an AdMob banner when an AdMob id is set).
package com.jalvatia;

import android.app.Activity;

public class PBConnect {
	private static PBConnect instance;
	private final Activity activity;
	private final String adMobId;

	private PBConnect(Activity activity, String adMobId) {
		this.activity = activity;
		this.adMobId = adMobId;
	}

	public static void requestPBConnect(Activity activity, String appId, String adMobId) {
		instance = new PBConnect(activity, adMobId);
		AdSettings.adMobEnabled = (adMobId == null || adMobId.length() == 0) ? 0 : 1;
	}

	public static PBConnect getPBConnectInstance() {
		return instance;
	}

	public void getDisplayAd(PBDisplayAdSize size, boolean refresh, PBDisplayAdNotifier notifier) {
		activity.runOnUiThread(new DisplayAdRunnable(new DisplayAdView(activity, size, adMobId, refresh, notifier), "0"));
	}
}
