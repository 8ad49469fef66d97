// Stand-in for the ad SDK's settings: c = 1 when an AdMob id is set, b the refresh delay and a_3 the
// retry delay in milliseconds.
package com.jalvatia;

final class c {
	static int c = 0;
	static long b = 30000L;
	static long a_3 = 10000L;
}
