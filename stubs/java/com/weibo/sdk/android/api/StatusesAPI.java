// Stand-in for the Weibo posting service (not rebuilt): posts complete on a worker thread and are kept
// in posts; an upload whose picture can't be read fails.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatusesAPI {
	public static final List<String> posts = new CopyOnWriteArrayList<String>();
	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, null, listener);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		post(content, file, listener);
	}

	/**
	 * Reaches no server, unlike the Weibo SDK's StatusesAPI, which sends each post to Weibo's open
	 * API over HTTP.
	 */
	private void post(final String content, final String file, final RequestListener listener) {
		new Thread(new Runnable() {
			public void run() {
				if (!token.isSessionValid()) {
					listener.onError(new WeiboException("token expired"));
				} else if (file != null && !new File(file).canRead()) {
					listener.onError(new WeiboException("can't read " + file));
				} else {
					posts.add(file == null ? content : content + " [" + file + "]");
					listener.onComplete("{\"id\":" + posts.size() + "}");
				}
			}
		}).start();
	}
}
