/*
 * A lazily created singleton that wraps PBInstance. init builds PBAppInfo from
 * JavaJni.ITOUCH_TOTAL_ID and the manifest's channelid metadata. The other methods start and end
 * sessions, report payments tagged with a pay-mode string, and show two dialogs, one for feedback
 * and one for a redeem code, whose listener results become toasts or a native callback. init must
 * come first, because the dialogs use the context it stores and it reads ITOUCH_TOTAL_ID, which
 * native code must already have set.
 */
package com.talvivio.eggivy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvivio.eggivy.iap.IAPManager;

import org.cocos2dx.PBAppInfo;
import org.cocos2dx.PBFeedbackListener;
import org.cocos2dx.PBInstance;
import org.cocos2dx.PBPaymentInfo;
import org.cocos2dx.PBRedeemListener;

public class ItouchTotalManager {
	private static ItouchTotalManager instance;
	private Context context;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ItouchTotalManager instance() {
		if (instance == null) {
			instance = new ItouchTotalManager();
		}
		return instance;
	}

	public void init(final Activity pactivity) {
		// The activity is kept as the dialog context for as long as the singleton lives.
		context = pactivity;
		// Removes a "ChannelID:" prefix from the metadata: "ChannelID:1234" becomes "1234".
		// Missing metadata gives an empty channel.
		PBAppInfo appinfo = new PBAppInfo(pactivity, JavaJni.ITOUCH_TOTAL_ID,
				getAppID(pactivity).replace("ChannelID:", ""));
		Log.i("cclog",
				"cclog=>ChannelID="
						+ getAppID(pactivity).replace("ChannelID:", ""));
		PBInstance.initialized(appinfo);
	}

	public void test() {
		PBInstance.setIsLogEnabled(true);
		PBInstance.setTestUrlEnabled(true);
	}

	public void startGame() {
		PBInstance.AppSessionStart();
	}

	public void endGame() {
		PBInstance.AppSessionEnd();
	}

	public void setIsDataStatEnabled(boolean is) {
		PBInstance.setIsDataStatEnabled(is);
	}

	/**
	 * Both payment reports turn payMode into a label through getPayModeString. JavaJni passes
	 * price as an int, which is widened to float here.
	 */
	public void prepareTobuy(int payMode, String ID, float price, int coinNum) {
		PBInstance.preparePay(new PBPaymentInfo(getPayModeString(payMode), ID,
				price, coinNum));
	}

	public void confirmTobuy(int payMode, String ID, float price, int coinNum) {
		PBInstance.confirmPay(new PBPaymentInfo(getPayModeString(payMode), ID,
				price, coinNum), "");
	}

	/**
	 * A mode not listed here maps to an empty string; IAP_ANDROID_ITOUCH maps to "ZHIFUBAO".
	 */
	public String getPayModeString(int payMode) {
		String text = "";
		switch (payMode) {
		case IAPManager.IAP_ANDROID_CMGC:
			text = "CMGC";
			break;
		case IAPManager.IAP_ANDROID_UNICOM:
			text = "UNICOM";
			break;
		case IAPManager.IAP_ANDROID_CHINANET:
			text = "CHINANET";
			break;
		case IAPManager.IAP_ANDROID_ITOUCH:
			text = "ZHIFUBAO";
			break;
		}
		return text;
	}

	/**
	 * Shows a non-cancellable dialog built from feedback_view. Only the cancel button or a
	 * successful send (result 0) closes it. On confirm, empty message or contact fields are
	 * rejected locally with a toast; the 6 to 250 character range is left to the SDK, which
	 * reports it as result 2.
	 */
	public void userFeedBack() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = View.inflate(context, R.layout.feedback_view, null);
		builder.setCancelable(false);
		final Dialog myDialog = builder.setView(view).create();
		myDialog.show();
		Button button = myDialog.findViewById(R.id.cancelBtn);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		Button buttonConfirm = myDialog.findViewById(R.id.confirmBtn);
		buttonConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditText msgEdit = myDialog
						.findViewById(R.id.msgEdit);
				EditText phoneEdit = myDialog
						.findViewById(R.id.phoneEdit);
				String msg = msgEdit.getText().toString();
				String num = phoneEdit.getText().toString();
				if (msg == null || msg.equals("")) {
					JavaJni.toastShow( "反馈信息长度须在6-250个字符之间");
					return;
				}
				if (num == null || num.equals("")) {
					JavaJni.toastShow("联系方式不能为空");
					return;
				}
				PBInstance.userFeedback(msg, num, new PBFeedbackListener() {
					@Override
					public void FeedbackResult(int result, String message) {
						String text = "";
						// Result 0 is success, 1 means too frequent, 2 means bad length, and -1 or
						// any other value means failure. Each result is shown as a toast.
						switch (result) {
						case 0:
							text = "反馈成功";
							myDialog.dismiss();
							break;
						case -1:
							text = "反馈失败";
							break;
						case 2:
							text = "反馈失败，反馈信息长度须在6-250个字符之间";
							break;
						case 1:
							text = "反馈过于频繁";
							break;
						default:
							text = "反馈失败";
						}
						JavaJni.toastShow(text);
					}
				});
			}
		});
	}

	/**
	 * Asks for a redeem code in a non-cancellable dialog. An empty code only shows a failure
	 * toast. Otherwise the code goes to PBInstance: success passes the reward to native
	 * redeemSuccess, and each failure code maps to its own toast.
	 */
	public void fedResult() {
		final EditText edText = new EditText(context);

		new AlertDialog.Builder(context)
				.setIcon(R.drawable.icon)
				.setMessage(R.string.strTipRedeem)// 设置内容// 设置编辑框
				.setView(edText)
				.setCancelable(false)
				.setPositiveButton(R.string.strAlertDialogConfirm,
						new DialogInterface.OnClickListener() { // 设置确定按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String code = edText.getText().toString();
								if (code == null || code.equals("")) {
									JavaJni.toastShow( "兑换失败");
								} else {
									PBInstance.redeemWithCode(code,
											new PBRedeemListener() {
												@Override
												public void RedeemFailed(
														int result, String message) {
													String text = "";

													// Codes 1 to 4 each have their own message; -1 and
													// any unlisted code get the generic failure text.
													switch (result) {
													case 1:
														text = "兑换码已被使用";
														break;
													case 2:
														text = "兑换码无效";
														break;
													case 4:
														text = "兑换失败，格式错误";
														break;
													case 3:
														text = "兑换码签名验证失败";
														break;
													case -1:
														text = "兑换失败";
														break;
													default:
														text = "兑换失败";
													}

													JavaJni.toastShow(text);
												}

												@Override
												public void RedeemSuccess(
														int reward) {
													JavaJni.redeemSuccess(reward);
												}
											});
								}

							}
						})
				.setNegativeButton(R.string.strAlertDialogCancel,
						new DialogInterface.OnClickListener() { // 设置取消按钮
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create().show();
	}

	/**
	 * Reads the "channelid" meta-data string and defaults to "" when the key is absent. Any
	 * exception, such as a missing meta-data bundle, also returns "".
	 */
	public String getAppID(Context ctx) {
		String msg = "";
		try {
			ApplicationInfo appInfo = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);
			msg = appInfo.metaData.getString("channelid", "");
		} catch (Exception e) {

		}

		return msg;
	}
}
