/*
 * Saves a Weibo OAuth token by writing its token string and its expiry time, under the keys
 * "token" and "expiresTime", into the private preferences file PREFERENCES_NAME. WeiboTest later
 * reads that same file to check a sign-in.
 */
package com.talvivio.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Keeps the Weibo access token and its expiry time in the shared preferences.
 */
public class AccessTokenKeeper {
	public static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		pref.edit().putString("token", token.getToken())
				.putLong("expiresTime", token.getExpiresTime()).commit();
	}
}
