// Stand-in for the operator's statistics SDK: the app's id and channel.
package org.cocos2dx;

import android.app.Activity;

public class PBAppInfo {
	final String appId;
	final String channel;

	public PBAppInfo(Activity activity, String appId, String channel) {
		this.appId = appId;
		this.channel = channel;
	}
}
