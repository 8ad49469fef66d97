/*
 * Receives SDK messages as a Handler and maps their what codes to outcomes. 80001 marks
 * initialization as done, 80000 and 90001 to 90003 report failure to JavaJni, and 90000 reports
 * success. The payment codes from 90000 up also show a toast, and any other code is only logged.
 */
package com.talvivio.eggivy.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talvivio.eggivy.Eggandivy_itouchActivity;
import com.talvivio.eggivy.JavaJni;

public class ITOUCHIapHandler extends Handler {
	/**
	 * Stays false until an 80001 message arrives, and nothing resets it.
	 */
	private boolean isInitSuccess;

	private Context context;

	public void setContext(Context activity) {
		this.context = activity;
	}

	public boolean isInitSuccess() {
		return isInitSuccess;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d("cclog", "start=>" + msg);
		// The cast needs setContext to have received an Eggandivy_itouchActivity. Any other
		// context type throws ClassCastException here.
		Eggandivy_itouchActivity activity = (Eggandivy_itouchActivity) context;
		switch (msg.what) {
			case 80000 :
				//错误
				JavaJni.buyIapFailed(0);
				break;
			case 80001 :
				//成功
				isInitSuccess = true;
				break;
			case 90000 :
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				//成功
				JavaJni.buyIapSuccess("", 1);
				break;
			case 90001 :
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				//失败
				JavaJni.buyIapFailed(0);
				break;
			case 90002 :
				Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
				//取消
				JavaJni.buyIapFailed(0);
				break;
			case 90003 :
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				//失败
				JavaJni.buyIapFailed(0);
				break;
		}
		Log.d("cclog", "endto=>" + msg);
	}

}
