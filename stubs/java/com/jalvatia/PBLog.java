// Stand-in for the ad SDK's log switch.
package com.jalvatia;

import android.util.Log;

public class PBLog {
	private static boolean enabled = false;

	public static void enableLogging(boolean enable) {
		enabled = enable;
	}

	public static void e(String tag, String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}
}
