/*
 * Wraps GameInterface billing. init registers the app with fixed literal arguments and keeps the
 * activity, and bill starts a charge whose callback reports to JavaJni. Success passes the
 * callback's string through as the item id, and cancel and failure report the same failure.
 */
package com.talvivio.eggivy.iap;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.talvivio.eggivy.JavaJni;

public class CMGCIapManager {

	private static CMGCIapManager instance = null;

	private Activity context;

	private CMGCIapManager() {

	}

	public static CMGCIapManager instance() {
		if (null == instance) {
			instance = new CMGCIapManager();
		}
		return instance;
	}

	public void init(Activity context) {
		this.context = context;
		GameInterface.initializeApp(context, "蛋藤", "示例游戏公司", "4000000000");
	}

	public void bill(boolean useSms, boolean isRepeated, String billingIndex) {
		// Each call gets its own anonymous callback, so every charge reports only its own outcome.
		GameInterface.doBilling(context, useSms, isRepeated, billingIndex, new GameInterface.BillingCallback() {

			@Override
			public void onUserOperCancel(String arg0) {
				JavaJni.buyIapFailed(0);
			}

			@Override
			public void onBillingSuccess(String arg0) {
				JavaJni.buyIapSuccess(arg0, 1);
			}

			@Override
			public void onBillingFail(String arg0) {
				JavaJni.buyIapFailed(0);
			}
		});
	}
	

}
