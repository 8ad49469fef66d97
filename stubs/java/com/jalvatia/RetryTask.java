// Stand-in for the ad SDK's retry task, run when no ad came back: loads the display ad again.
package com.jalvatia;

final class RetryTask extends RefreshTask {
	RetryTask(DisplayAdView displayAd) {
		super(displayAd);
	}
}
