/*
 * 负责微博 OAuth 登录 (runs the Weibo OAuth login). When the returned token is valid it stores the token
 * and opens a ShareActivity composer with the text and capture flag given to login. login keeps
 * those values in fields that AuthDialogListener reads when authorization completes. The token
 * goes into the static accessToken, which ShareActivity uses for sending.
 */
package com.talvivio.weibo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talvivio.eggivy.JavaJniLibs;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

public class SinaWeibo {
	private Weibo mWeibo;
	private Context context;
	/** 临时存储的对象 */
	private String text;
	/** 截屏 */
	private boolean isCapture;

	public static Oauth2AccessToken accessToken;
	public static final String TAG = "sinasdk";

	public void login(Context context, String content, boolean isCapture) {
		// The Weibo instance is created once per SinaWeibo object and reused on later logins.
		if (mWeibo == null) {
			mWeibo = Weibo.getInstance(JavaJniLibs.SINA_WEIBO_APPKEY,
					JavaJniLibs.SINA_WEIBO_REDIRECT_URL);
		}

		this.context = context;
		mWeibo.authorize(context, new AuthDialogListener());
		this.text = content;
		this.isCapture = isCapture;
	}

	class AuthDialogListener implements WeiboAuthListener {
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			// Overwrites the shared static token even when the session turns out invalid; in that
			// case no composer is shown.
			accessToken = new Oauth2AccessToken(token, expires_in);
			if (accessToken.isSessionValid()) {
				try {
					// Only probes whether the API class is present; a missing class is logged and
					// the flow continues.
					Class.forName("com.weibo.sdk.android.api.WeiboAPI");
				} catch (ClassNotFoundException e) {
					Log.i(TAG, "com.weibo.sdk.android.api.WeiboAPI not found");
				}

				AccessTokenKeeper.keepAccessToken(context, accessToken);
				JavaJniLibs.weiboDisTouch();
				// 微博发送界面
				ShareActivity sendWeiboUi = new ShareActivity();
				// A new composer is created on every successful login.
				sendWeiboUi.onCreate(context, text, isCapture);
			}
		}

		public void onError(WeiboDialogError e) {
			Toast.makeText(context, "微博发送失败。", Toast.LENGTH_LONG).show();
		}

		public void onCancel() {
		}

		public void onWeiboException(WeiboException e) {
			Toast.makeText(context, "微博发送失败。 ", Toast.LENGTH_LONG).show();
		}
	}
}
