// Stand-in for the ad SDK's web client: opens a clicked ad link in the Google browser.
package com.jalvatia;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	private final DisplayAdRunnable runnable;
	private final String browser;

	BrowserWebViewClient(DisplayAdRunnable runnable) {
		this(runnable, "com.google.android.browser");
	}

	BrowserWebViewClient(DisplayAdRunnable runnable, String browser) {
		this.runnable = runnable;
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(browser);
		runnable.displayAd.activity.startActivity(intent);
		return true;
	}
}
