// Stand-in for the ad SDK's web client: opens a clicked ad link in the Google browser.
package com.jalvatia;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class j extends WebViewClient {
	private final DisplayAdRunnable runnable;
	private final String browser;

	j(DisplayAdRunnable runnable) {
		this(runnable, "com.google.android.browser");
	}

	j(DisplayAdRunnable runnable, String browser) {
		this.runnable = runnable;
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(browser);
		runnable.displayAd.d.startActivity(intent);
		return true;
	}
}
