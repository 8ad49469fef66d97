// Stand-in for the ad SDK's refresh task: loads the display ad again on the main thread.
package com.jalvatia;

import java.util.TimerTask;

class l extends TimerTask {
	private final g displayAd;

	l(g displayAd) {
		this.displayAd = displayAd;
	}

	@Override
	public void run() {
		displayAd.d.runOnUiThread(new DisplayAdRunnable(displayAd, "0"));
	}
}
