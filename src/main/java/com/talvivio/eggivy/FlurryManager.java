/*
 * Static wrappers over FlurryAgent: one starts a session using JavaJniLibs.FLURRY_KEY, and the
 * others log events, some with one named parameter and some with a timed flag.
 */
package com.talvivio.eggivy;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryManager {
	public static void startFlurry(Context context){
		FlurryAgent.onStartSession(context,JavaJniLibs.FLURRY_KEY);
	}
	public static void sendFlurry(String key){
		FlurryAgent.logEvent(key);
	}
	public static void sendFlurry(String key,boolean is){
		FlurryAgent.logEvent(key,is);
	}
	/**
	 * Builds a one-entry map that stores value under the key mname.
	 */
	public static void sendFlurry(String key,String value,String mname){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(mname, value);
		FlurryAgent.logEvent(key, parameters);
	}
	/**
	 * The boolean is passed to FlurryAgent as the timed-event flag.
	 */
	public static void sendFlurry(String key,String value,String mname,boolean is){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(mname, value);
		FlurryAgent.logEvent(key, parameters,is);
	}
}
