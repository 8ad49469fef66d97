// Stand-in for the operator's statistics, feedback and redeem-code service: logs sessions and pay records,
// checks feedback length, and redeems only codes that a test's own call adds, each once.
package org.cocos2dx;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PBInstance {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	private static final Map<String, Integer> codes = new HashMap<String, Integer>();
	private static final Set<String> usedCodes = new HashSet<String>();

	private static void log(String call) {
		calls.add(call);
		System.out.println("[statistics] " + call);
	}

	/** Only a test's own call adds a redeem code. */
	public static void addRedeemCode(String code, int reward) {
		codes.put(code, reward);
		usedCodes.remove(code);
	}

	public static void initialized(PBAppInfo info) {
		log("initialized " + info.appId + " " + info.channel);
	}

	public static void setIsLogEnabled(boolean enabled) {
	}

	public static void setTestUrlEnabled(boolean enabled) {
	}

	public static void setIsDataStatEnabled(boolean enabled) {
	}

	public static void AppSessionStart() {
		log("AppSessionStart");
	}

	public static void AppSessionEnd() {
		log("AppSessionEnd");
	}

	public static void preparePay(PBPaymentInfo info) {
		log("preparePay " + info);
	}

	public static void confirmPay(PBPaymentInfo info, String orderId) {
		log("confirmPay " + info);
	}

	public static void userFeedback(String message, String contact, PBFeedbackListener listener) {
		if (message.length() < 6 || message.length() > 250) {
			listener.FeedbackResult(2, "length");
		} else {
			log("userFeedback " + message + " " + contact);
			listener.FeedbackResult(0, "ok");
		}
	}

	public static void redeemWithCode(String code, PBRedeemListener listener) {
		if (!codes.containsKey(code)) {
			listener.RedeemFailed(2, "invalid");
		} else if (!usedCodes.add(code)) {
			listener.RedeemFailed(1, "used");
		} else {
			listener.RedeemSuccess(codes.get(code));
		}
	}
}
