// Stand-in for the ad SDK's settings: the refresh and retry delays are in milliseconds.
package com.jalvatia;

final class AdSettings {
	/** 1 when an AdMob id is set. */
	static int adMobEnabled = 0;
	static long refreshDelay = 30000L;
	static long retryDelay = 10000L;
}
