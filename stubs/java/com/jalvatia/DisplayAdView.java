// Stand-in for the ad SDK's display ad view, filled by DisplayAdRunnable.
package com.jalvatia;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Timer;

final class DisplayAdView extends LinearLayout {
	final Activity activity;
	final PBDisplayAdSize size;
	final String adMobId;
	final boolean refresh;
	final PBDisplayAdNotifier notifier;
	boolean firstResponsePending = true;
	/** Whether to try again when no ad came back. */
	final boolean retryWithoutAd;
	/** The refresh or retry timer. */
	Timer timer;

	DisplayAdView(Activity activity, PBDisplayAdSize size, String adMobId, boolean refresh, PBDisplayAdNotifier notifier) {
		super(activity);
		this.activity = activity;
		this.size = size;
		this.adMobId = adMobId;
		this.refresh = refresh;
		this.notifier = notifier;
		retryWithoutAd = refresh;
	}
}
