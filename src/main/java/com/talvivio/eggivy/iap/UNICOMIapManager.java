/*
 * Uses the same MultiModePay SMS flow as UNICOMAndCMGCIapManager, but each result also shows a
 * toast on the stored context before reporting to JavaJni. Its getCmccIndex maps the same five
 * codes to 000 to 004 and turns anything else into 000.
 */
package com.talvivio.eggivy.iap;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talvivio.eggivy.JavaJni;
import com.multimode_billing_sms.ui.MultiModePay;

public class UNICOMIapManager {

	private static UNICOMIapManager instance = null;

	/**
	 * Overwritten by each bill and read when the callback fires, so it always holds the latest
	 * itemId.
	 */
	private String featureId;
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	private UNICOMIapManager() {

	}

	public static UNICOMIapManager instance() {
		if (null == instance) {
			instance = new UNICOMIapManager();
		}
		return instance;
	}

	public void init(Activity context) {
		setContext(context);
		MultiModePay.getInstance().setEnableSend(true);
	}

	public void bill(String itemId, String companyName, String companyPhone, String gameName, String propsName, String price) {
		featureId = itemId;
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().sms(context, companyName, companyPhone, gameName, propsName, price, itemId, new MsgCallBack());
	}

	class MsgCallBack implements MultiModePay.SMSCallBack {

		@Override
		public void ButtonCLick(int arg0) {

		}

		@Override
		public void SmsResult(int result, String arg1) {
			// 1 and 3 report success, and 2 and 4 report failure with different toasts. Other
			// values show and report nothing, yet the dialog still closes.
			if (result == 1) {
				Toast.makeText(context, "支付成功", 1000).show();
				JavaJni.buyIapSuccess(featureId, 1);
			} else if (result == 2) {
				Toast.makeText(context, "支付失败", 1000).show();
				JavaJni.buyIapFailed(0);
			} else if (result == 3) {
				Toast.makeText(context, "支付成功", 1000).show();
				JavaJni.buyIapSuccess(featureId, 1);
			} else if (result == 4) {
				Toast.makeText(context, "取消支付", 1000).show();
				JavaJni.buyIapFailed(0);
			}
			MultiModePay.getInstance().DismissProgressDialog();
		}

	}

	public String getCmccIndex(String index) {
		if (index.equals("130417000367")) {

			index = "000";

		} else if (index.equals("130417000368")) {

			index = "001";

		} else if (index.equals("130417000369")) {

			index = "002";

		} else if (index.equals("130417000370")) {

			index = "003";

		} else if (index.equals("130417000371")) {

			index = "004";

		} else {

			// Unlike the pass-through version in UNICOMAndCMGCIapManager, unknown codes fall back
			// to the first index. For example, 999 becomes 000.
			index = "000";

		}

		return index;
	}

}
