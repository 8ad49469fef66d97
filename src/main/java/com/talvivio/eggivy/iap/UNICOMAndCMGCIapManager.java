/*
 * Sends SMS billing through MultiModePay and reports the result to JavaJni from an inner callback,
 * using the item id saved by the latest bill call. It also converts between five fixed
 * twelve-digit codes and the indexes 000 to 004 in both directions.
 */
package com.talvivio.eggivy.iap;

import android.app.Activity;
import android.content.Context;

import com.talvivio.eggivy.JavaJni;
import com.multimode_billing_sms.ui.MultiModePay;

public class UNICOMAndCMGCIapManager {

	private static UNICOMAndCMGCIapManager instance = null;

	/**
	 * Read by MsgCallBack when a result arrives, so overlapping bills report the id of the most
	 * recent call.
	 */
	private String featureId;
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	private UNICOMAndCMGCIapManager() {

	}

	public static UNICOMAndCMGCIapManager instance() {
		if (null == instance) {
			instance = new UNICOMAndCMGCIapManager();
		}
		return instance;
	}

	public void init(Activity context) {
		setContext(context);
		MultiModePay.getInstance().setEnableSend(true);
	}

	public void bill(String itemId, String companyName, String companyPhone,
			String gameName, String propsName, String price) {
		featureId = itemId;
		// Sending is re-enabled before every request, not only in init.
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().sms(context, companyName, companyPhone,
				gameName, propsName, price, itemId, new MsgCallBack());
	}

	

	class MsgCallBack implements MultiModePay.SMSCallBack {

		@Override
		public void ButtonCLick(int arg0) {

		}

		@Override
		public void SmsResult(int result, String arg1) {
			// Results 1 and 3 count as success and 2 and 4 as failure. Any other value reports
			// nothing, but the progress dialog is dismissed in every case.
			if (result == 1) {
				JavaJni.buyIapSuccess(featureId, 1);
			} else if (result == 2) {
				JavaJni.buyIapFailed(0);
			} else if (result == 3) {

				JavaJni.buyIapSuccess(featureId, 1);
			} else if (result == 4) {
				JavaJni.buyIapFailed(0);
			}
			MultiModePay.getInstance().DismissProgressDialog();
		}

	}

	/**
	 * Unknown codes are returned unchanged. For example, 130417000369 becomes 002, and a null
	 * index throws on equals.
	 */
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

		}
		return index;
	}

	/**
	 * Inverse of getCmccIndex, so 002 gives 130417000369 and any other string passes through.
	 */
	public String getUNIndex(String index) {
		if (index.equals("000")) {

			index = "130417000367";

		} else if (index.equals("001")) {

			index = "130417000368";

		} else if (index.equals("002")) {

			index = "130417000369";

		} else if (index.equals("003")) {

			index = "130417000370";

		} else if (index.equals("004")) {

			index = "130417000371";

		}
		return index;
	}

}
