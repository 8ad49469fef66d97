// Stand-in for the iTouch pay SDK (Alipay and Yeepay): sends 90001 (failed) unless a test sets it paid, then 90000.
package com.chukong.usercenter;

import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginPayHelper {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	private static boolean paid = false;

	public LoginPayHelper(Context context) {
	}

	/** Only a test's own call sets the stand-in paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void startAliPay(ProductInfo info, Handler handler) {
		pay("startAliPay " + info, handler);
	}

	public void startYeePay(ProductInfo info, String payButtonName, Handler handler) {
		pay("startYeePay " + info + " " + payButtonName, handler);
	}

	private void pay(String call, Handler handler) {
		calls.add(call);
		handler.sendEmptyMessage(paid ? 90000 : 90001);
	}
}
