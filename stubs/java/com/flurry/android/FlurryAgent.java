// Stand-in for the Flurry analytics SDK: logs the session start and each event with its parameters.
package com.flurry.android;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlurryAgent {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	/**
	 * Only records and prints each call, unlike the Flurry SDK, which sends sessions and events to
	 * Flurry's servers.
	 */
	private static void log(String call) {
		calls.add(call);
		System.out.println("[Flurry] " + call);
	}

	public static void onStartSession(Context context, String apiKey) {
		log("onStartSession " + apiKey);
	}

	public static void logEvent(String event) {
		log("logEvent " + event);
	}

	public static void logEvent(String event, boolean timed) {
		log("logEvent " + event + " timed=" + timed);
	}

	public static void logEvent(String event, Map<String, String> parameters) {
		log("logEvent " + event + " " + parameters);
	}

	public static void logEvent(String event, Map<String, String> parameters, boolean timed) {
		log("logEvent " + event + " " + parameters + " timed=" + timed);
	}
}
