package com.talvivio.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;
import cn.game189.sms.SMS;

import com.chukong.usercenter.LoginPayHelper;
import com.multimode_billing_sms.ui.MultiModePay;
import com.talvivio.eggivy.JavaJni;
import com.talvivio.eggivy.iap.ITOUCHIapManager;
import com.talvivio.eggivy.iap.UNICOMAndCMGCIapManager;
import com.talvivio.eggivy.iap.UNICOMIapManager;

import java.lang.reflect.Field;

import org.cocos2dx.PBInstance;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PurchaseTest extends GameBase {
	/**
	 * Idles first so results posted to the main looper land in the log, then returns the newest
	 * entry; an empty log throws.
	 */
	static String lastCall() {
		idle();
		return calls().get(calls().size() - 1);
	}

	@Test
	public void chinaMobileBill() {
		startGame(CHINA_MOBILE);
		JavaJni.buyFeature("001", "cate", false);
		assertEquals("buyIapFailed(0)", lastCall());
		GameInterface.setPaid(true);
		JavaJni.buyFeature("001", "cate", false);
		assertEquals("buyIapSuccess(001, 1)", lastCall());
	}

	@Test
	public void unicomBillOrITouchWithoutSim() {
		startGame(UNICOM);
		JavaJni.buyFeature("item7", "company", "4000000000", "game", "gem", "2");
		assertEquals("buyIapFailed(0)", lastCall());
		assertEquals("支付失败", toast());
		MultiModePay.setPaid(true);
		JavaJni.buyFeature("item7", "company", "4000000000", "game", "gem", "2");
		assertEquals("buyIapSuccess(item7, 1)", lastCall());
		assertEquals("支付成功", toast());

		// The same six-argument call without a SIM goes to the AliPay helper instead, which logs
		// "gem 2 null".
		startGame(null);
		JavaJni.buyFeature("item7", "company", "4000000000", "game", "gem", "2");
		idle();
		assertEquals("startAliPay gem 2 null", LoginPayHelper.calls.get(0));
	}

	@Test
	public void unicomIndexRules() {
		UNICOMIapManager unicom = UNICOMIapManager.instance();
		// UNICOMIapManager maps a known Unicom code to its index and anything unknown to "000".
		// The combined manager returns unknown input unchanged, in both directions.
		assertEquals("002", unicom.getCmccIndex("130417000369"));
		assertEquals("000", unicom.getCmccIndex("unknown"));
		UNICOMAndCMGCIapManager both = UNICOMAndCMGCIapManager.instance();
		assertEquals("unknown", both.getCmccIndex("unknown"));
		assertEquals("004", both.getCmccIndex("130417000371"));
		assertEquals("130417000371", both.getUNIndex("004"));
		assertEquals("x", both.getUNIndex("x"));

		// The combined manager needs init with an activity before bill can report back.
		both.init(startGame(null));
		MultiModePay.setPaid(true);
		both.bill("item9", "company", "4000000000", "game", "gem", "2");
		assertEquals("buyIapSuccess(item9, 1)", lastCall());
	}

	@Test
	public void telecomBill() {
		startGame(TELECOM);
		JavaJni.buyFeature("5", "gem", "60 gems", false);
		assertEquals("buyIapFailed(0)", lastCall());
		SMS.setPaid(true);
		JavaJni.buyFeature("5", "gem", "60 gems", false);
		// The SMS path reports success with an empty id, so the bill point "5" is not echoed back.
		assertEquals("buyIapSuccess(, 1)", lastCall());
	}

	@Test
	public void iTouchPayTypesAndResults() throws Exception {
		startGame(null);
		String[] expected = { "startAliPay gem 6 60", "startYeePay gem 6 60 CH_MOBILE", "startYeePay gem 6 60 CH_BANK",
				"startYeePay gem 6 60 CH_GAME", "startYeePay gem 6 60 " };
		// payType 0 selects AliPay and 1 to 4 select YeePay with the channels CH_MOBILE, CH_BANK,
		// CH_GAME and an empty one. Each pass adds one helper call, so index payType is that
		// pass's call; this relies on unpaid clearing the log.
		for (int payType = 0; payType < expected.length; payType++) {
			JavaJni.buyFeature("id", "gem", "6", "60", payType);
			assertEquals("buyIapFailed(0)", lastCall());
			assertEquals("支付失败", toast());
			assertEquals(expected[payType], LoginPayHelper.calls.get(payType));
		}
		LoginPayHelper.setPaid(true);
		JavaJni.buyFeature("id", "gem", "6", "60", 0);
		assertEquals("buyIapSuccess(, 1)", lastCall());
		assertEquals("支付成功", toast());

		Field handler = ITOUCHIapManager.class.getDeclaredField("handler");
		handler.setAccessible(true);
		((Handler) handler.get(ITOUCHIapManager.instance())).sendEmptyMessage(90002);
		assertEquals("buyIapFailed(0)", lastCall());
		assertEquals("支付取消", toast());
	}

	@Test
	public void sessionAndPayStatistics() {
		// The total id is sent before the game starts and is still used when statistics
		// initialise, together with the channel "eggivy_default" from the manifest.
		JavaJni.sendToItouchTotalId("total_id");
		startGame(null);
		JavaJni.totalStartGame();
		idle();
		assertEquals("initialized total_id eggivy_default", PBInstance.calls.get(0));
		assertEquals("AppSessionStart", PBInstance.calls.get(1));
		String[] modes = { "CMGC", "UNICOM", "CHINANET", "ZHIFUBAO" };
		// payMode 3 to 6 map to CMGC, UNICOM, CHINANET and ZHIFUBAO, so modes[payMode - 3] is the
		// expected name. The price 6 is logged as 6.0.
		for (int payMode = 3; payMode <= 6; payMode++) {
			JavaJni.totalPrepareTobuy(payMode, "p1", 6, 60);
			assertEquals("preparePay " + modes[payMode - 3] + " p1 6.0 60", PBInstance.calls.get(PBInstance.calls.size() - 1));
		}
		JavaJni.totalConfirmTobuy(6, "p1", 6, 60);
		assertEquals("confirmPay ZHIFUBAO p1 6.0 60", PBInstance.calls.get(PBInstance.calls.size() - 1));

		// A manifest without a channel id still starts the statistics.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("channelid");
		PBInstance.calls.clear();
		JavaJni.totalStartGame();
		idle();
		// Without the channelid meta-data, initialisation still runs, with an empty channel after
		// the id.
		assertEquals("initialized total_id ", PBInstance.calls.get(0));
	}
}
