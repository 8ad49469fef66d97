/*
 * Builds the view for one display-ad response, puts it into the DisplayAdView, reports to the
 * notifier and schedules the next refresh or retry. Content of "0" or "-1" is treated as no HTML
 * ad. In that case a com.google.ads banner is used when AdSettings.adMobEnabled is 1, and nothing
 * is shown otherwise. Any other content is rendered as HTML in a WebView. Each run reads and
 * writes the DisplayAdView's firstResponsePending flag and timer, so successive runs share that
 * state.
 */
package com.jalvatia;

import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Timer;

final class DisplayAdRunnable
  implements Runnable
{
  /**
   * Target container; it also supplies the activity, size, notifier, refresh flags and timer used
   * in run.
   */
  DisplayAdView displayAd;
  private String adContent;

  public DisplayAdRunnable(DisplayAdView displayAd, String adContent)
  {
    this.displayAd = displayAd;
    this.adContent = adContent;
  }

  public final void run()
  {
    ViewGroup adView;
    PBLog.e("ddd", this.adContent);
    // adContent must be non-null, since equals is called on it.
    if ((this.adContent.equals("0")) || (this.adContent.equals("-1")))
    {
      if (AdSettings.adMobEnabled == 1)
      {
        AdSize adSize = AdSize.BANNER;
        // Only the 728x90 size maps to the leaderboard; every other size, including 320x50, gets
        // the standard banner.
        if (displayAd.size.equals(PBDisplayAdSize.PB_AD_BANNERSIZE_728X90))
          adSize = AdSize.IAB_LEADERBOARD;
        AdView bannerView = new AdView(displayAd.activity, adSize, displayAd.adMobId);
        bannerView.loadAd(new AdRequest());
        adView = bannerView;
      }
      else
      {
        // A null view leaves the container's current children in place and, when refreshing, takes
        // the retry path instead of the refresh path.
        adView = null;
      }
    }
    else
    {
      WebView webView = new WebView(displayAd.activity);
      float density = displayAd.getResources().getDisplayMetrics().density;
      // -2 is LayoutParams.WRAP_CONTENT, kept when the size matches neither known size.
      int width = -2;
      int height = -2;
      if (displayAd.size.equals(PBDisplayAdSize.PB_AD_BANNERSIZE_320X50))
      {
        // Converts dp to pixels with rounding: at density 1.5, 0.5 + 480 = 480.5 truncates to 480,
        // and the height 0.5 + 75 gives 75.
        width = (int)(0.5F + density * 320.0F);
        height = (int)(0.5F + density * 50.0F);
      }
      else if (displayAd.size.equals(PBDisplayAdSize.PB_AD_BANNERSIZE_728X90))
      {
        width = (int)(0.5F + density * 728.0F);
        height = (int)(0.5F + density * 90.0F);
      }
      webView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
      // A transparent background lets the container show through HTML that does not paint its own.
      webView.setBackgroundColor(0);
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      webView.setHorizontalScrollBarEnabled(false);
      webView.setVerticalScrollBarEnabled(false);
      
      Log.d("test", "----------------------------------------");
      webView.loadDataWithBaseURL("http://ads.example/click/", adContent,
          "text/html", "utf-8", null);
      // Every installed package is scanned and each match replaces the client, so the browser
      // found last in list order decides the client; with neither present the WebView keeps its
      // default client.
      for (PackageInfo s : displayAd.activity.getPackageManager()
          .getInstalledPackages(0)) {
        if ("com.google.android.browser".equals(s.packageName)) {
          Log.e("test", "google------------");
          webView.setWebViewClient(new BrowserWebViewClient(this));
        } else if ("com.android.browser".equals(s.packageName)) {
          Log.e("test", "android------------");
          webView.setWebViewClient(new AndroidBrowserWebViewClient(this));
        }
      }
      adView = webView;
    }
    if (adView != null)
    {
      // Replacing instead of appending keeps exactly one ad view in the container.
      displayAd.removeAllViews();
      displayAd.addView(adView);
    }
    if (displayAd.notifier != null)
    {
      // The first run after a request reports getDisplayAdResponse with the view; later runs only
      // signal an update.
      if (displayAd.firstResponsePending)
      {
        displayAd.notifier.getDisplayAdResponse(displayAd);
        displayAd.firstResponsePending = false;
      }
      else
      {
        displayAd.notifier.getDisplayAdUpdate();
      }
    }
    if (displayAd.refresh)
    {
      // Cancelling before scheduling keeps at most one pending timer per ad view.
      if (displayAd.timer != null)
        displayAd.timer.cancel();
      // A shown ad is reloaded after AdSettings.refreshDelay, and the return skips the retry
      // branch.
      if (adView != null)
      {
        displayAd.timer = new Timer();
        RefreshTask timerTask = new RefreshTask(displayAd);
        displayAd.timer.schedule(timerTask, AdSettings.refreshDelay);
        return;
      }
      // With no ad, a retry is scheduled after AdSettings.retryDelay only when retryWithoutAd is
      // set; otherwise nothing further is scheduled here.
      if (displayAd.retryWithoutAd)
      {
        displayAd.timer = new Timer();
        RetryTask timerTask = new RetryTask(displayAd);
        displayAd.timer.schedule(timerTask, AdSettings.retryDelay);
      }
    }
  }
}
