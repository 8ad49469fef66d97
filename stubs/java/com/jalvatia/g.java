// Stand-in for the ad SDK's display ad view, filled by DisplayAdRunnable: d the activity, e the size,
// f the AdMob id, g refresh, i the notifier, j first response pending, k retry without an ad,
// l the refresh or retry timer.
package com.jalvatia;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Timer;

final class g extends LinearLayout {
	final Activity d;
	final PBDisplayAdSize e;
	final String f;
	final boolean g;
	final PBDisplayAdNotifier i;
	boolean j = true;
	final boolean k;
	Timer l;

	g(Activity activity, PBDisplayAdSize size, String adMobId, boolean refresh, PBDisplayAdNotifier notifier) {
		super(activity);
		d = activity;
		e = size;
		f = adMobId;
		g = refresh;
		i = notifier;
		k = refresh;
	}

	static void access$2600(g displayAd, boolean firstResponsePending) {
		displayAd.j = firstResponsePending;
	}
}
