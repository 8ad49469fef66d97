/*
 * Sends SMS billing through SMS.checkFee and turns this listener's callbacks into JavaJni purchase
 * results. smsOK reports success, while smsFail and smsCancel report the same failure. init must
 * run first, because bill passes the stored activity.
 */
package com.talvivio.eggivy.iap;

import android.app.Activity;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.talvivio.eggivy.JavaJni;

public class CHINANEWIapManager implements SMSListener {

	private static CHINANEWIapManager instance = null;

	private Activity context;

	private CHINANEWIapManager() {
	}

	public static CHINANEWIapManager instance() {
		if (null == instance) {
			instance = new CHINANEWIapManager();
		}
		return instance;
	}

	public void init(Activity context) {
		this.context = context;
	}

	public void bill(String billPoint, String smsName, String describe,
			boolean smsDebug) {

		// The fixed success message and smsDebug go straight to SMS.checkFee, and the outcome
		// comes back through this listener.
		SMS.checkFee(billPoint, context, this, smsName, describe, "发送成功!",
				smsDebug);
	}

	// 订购成功
	public void smsOK(String string) {
		// No billPoint is kept, so success is reported without the item's id.
		JavaJni.buyIapSuccess("", 1);
	}

	// 订购失败
	public void smsFail(String string, int arg1) {
		JavaJni.buyIapFailed(0);
	}

	// 取消订购
	public void smsCancel(String arg0, int arg1) {
		JavaJni.buyIapFailed(0);
	}

}
