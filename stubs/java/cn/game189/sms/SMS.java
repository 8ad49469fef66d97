// Stand-in for the China Telecom SMS billing SDK: unpaid unless a test sets it paid.
package cn.game189.sms;

import android.app.Activity;

public class SMS {
	private static boolean paid = false;

	/** Only a test's own call sets the stand-in paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static boolean checkFee(String billPoint, Activity activity, SMSListener listener, String name,
			String describe, String okText, boolean debug) {
		if (paid) {
			listener.smsOK(billPoint);
			return true;
		}
		listener.smsFail(billPoint, -1);
		return false;
	}
}
