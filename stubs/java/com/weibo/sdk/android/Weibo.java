// Stand-in for the Weibo sign-in service (not rebuilt): without an app key sign-in fails, else it hands a
// fresh token valid for a day.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Weibo {
	private final String appKey;

	private Weibo(String appKey) {
		this.appKey = appKey;
	}

	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo(appKey);
	}

	/** Answers on the main thread once the caller's turn is over, as the sign-in dialog would. */
	public void authorize(Context context, final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appKey == null || appKey.length() == 0) {
					listener.onWeiboException(new WeiboException("no app key"));
					return;
				}
				Bundle values = new Bundle();
				values.putString("access_token", UUID.randomUUID().toString());
				values.putString("expires_in", "86400");
				listener.onComplete(values);
			}
		});
	}
}
