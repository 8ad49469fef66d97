/*
 * Shows a banner ad from the PBConnect library on top of the activity. init adds a hidden
 * full-screen LinearLayout and connects using two IDs read from the manifest meta-data. showAd
 * requests a 320x50 banner with this object as the notifier. getDisplayAdResponse keeps the
 * returned view and signals JavaJni, and presentAd then attaches that view and shows it.
 */
package com.talvivio.eggivy.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvivio.eggivy.JavaJni;
import com.jalvatia.PBConnect;
import com.jalvatia.PBDisplayAdNotifier;
import com.jalvatia.PBDisplayAdSize;
import com.jalvatia.PBLog;

public class JalvaTiaAd implements PBDisplayAdNotifier {
	
	/**
	 * Created lazily by instance() on the first call, so every caller shares the same layout and
	 * the same last ad view.
	 */
	private static JalvaTiaAd instance = null;
	private LinearLayout adLayout;
	/**
	 * Set only by getDisplayAdResponse, so presentAd has something to add only after a response
	 * has arrived.
	 */
	private View adView;

	private JalvaTiaAd() {

	}

	public static JalvaTiaAd instance() {
		if (null == instance) {
			instance = new JalvaTiaAd();
		}
		return instance;
	}

	public void init(Activity context) {
		adLayout = new LinearLayout(context);
		adLayout.setOrientation(LinearLayout.VERTICAL);
		adLayout.setGravity(Gravity.BOTTOM);
		adLayout.setVisibility(View.GONE);
		// The full-size layout with bottom gravity stacks the banner along the bottom edge over
		// the existing content, and it starts GONE so nothing shows until presentAd.
		context.addContentView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// 打开PB框架日志
		PBLog.enableLogging(true);
		PBConnect.requestPBConnect(context, getAppID(context, "punchboxid"),
				getAppID(context, "admobid"));
		Log.i("cclog", "cclog---JalvatiaID=>" + getAppID(context, "punchboxid") + "|AdmobID=>" + getAppID(context, "admobid"));
	}

	public void showAd() {
		PBConnect.getPBConnectInstance().getDisplayAd(
				PBDisplayAdSize.PB_AD_BANNERSIZE_320X50, false, this);
	}

	public void showAd2() {
	}

	public void hideAd() {
		// The ad view stays attached, and a later presentAd removes and re-adds it.
		adLayout.setVisibility(View.GONE);
	}

	@Override
	public void getDisplayAdHide() {
		JavaJni.setAdMobHide(false);
	}

	@Override
	public void getDisplayAdResponse(View view) {
		adView = view;
		JavaJni.setAdMobPresent();
	}
	
	public void presentAd(){
		// Removing first keeps at most one ad child in the layout when presentAd is called
		// repeatedly.
		adLayout.removeAllViews();
		adLayout.addView(adView);
		adLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void getDisplayAdResponseFailed(String error) {
	}

	@Override
	public void getDisplayAdUpdate() {
	}

	/**
	 * 获取AppId
	 */
	public String getAppID(Context context, String which) {
		String appid = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo appInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			// Bundle.getString gives null for a missing key. A null metaData or a failed lookup
			// throws, is caught here, and leaves appid at its initial value.
			appid = metaData.getString(which);
		} catch (Exception e) {
		}
		return appid;
	}
	
}
