// Stand-in for the ad SDK's web client: opens a clicked ad link in the Android browser.
package com.jalvatia;

final class AndroidBrowserWebViewClient extends BrowserWebViewClient {
	AndroidBrowserWebViewClient(DisplayAdRunnable runnable) {
		super(runnable, "com.android.browser");
	}
}
