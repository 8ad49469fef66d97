// Stand-in for the ad SDK's refresh task: loads the display ad again on the main thread.
package com.jalvatia;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	private final DisplayAdView displayAd;

	RefreshTask(DisplayAdView displayAd) {
		this.displayAd = displayAd;
	}

	@Override
	public void run() {
		displayAd.activity.runOnUiThread(new DisplayAdRunnable(displayAd, "0"));
	}
}
