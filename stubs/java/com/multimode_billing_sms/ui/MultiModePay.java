// Stand-in for the Unicom SMS billing SDK: answers SmsResult(2) unless a test sets it paid, then SmsResult(1).
package com.multimode_billing_sms.ui;

import android.content.Context;

public class MultiModePay {
	private static MultiModePay instance;
	private static boolean paid = false;
	private boolean enableSend;

	public interface SMSCallBack {
		void ButtonCLick(int button);

		void SmsResult(int result, String message);
	}

	public static MultiModePay getInstance() {
		if (instance == null) {
			instance = new MultiModePay();
		}
		return instance;
	}

	/** Only a test's own call sets the stand-in paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setEnableSend(boolean enable) {
		enableSend = enable;
	}

	public void sms(Context context, String companyName, String companyPhone, String gameName, String propsName,
			String price, String itemId, SMSCallBack callBack) {
		if (paid && enableSend) {
			callBack.SmsResult(1, itemId);
		} else {
			callBack.SmsResult(2, itemId);
		}
	}

	public void DismissProgressDialog() {
	}
}
