/*
 * Base for every test class, run under Robolectric, with shared static helpers. startGame gives
 * the activity a subscriber id before its lifecycle runs; idle drains the main looper. calls and
 * awaitActivityMessage read the native-call log, and toast reads the latest toast. The SDK paid
 * flags and logs are static, so unpaid resets them after each test.
 */
package com.talvivio.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.game189.sms.SMS;

import com.chukong.usercenter.LoginPayHelper;
import com.flurry.android.FlurryAgent;
import com.multimode_billing_sms.ui.MultiModePay;
import com.talvivio.eggivy.Eggandivy_itouchActivity;

import java.util.List;

import nativegame.ShadowJavaJni;

import org.cocos2dx.PBInstance;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts the game activity as Android does, with a SIM, and reads what the native side received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameBase {
	/**
	 * The first five digits are the well-known mobile country and network codes: 460 is China,
	 * with 00 for China Mobile, 01 for Unicom and 03 for Telecom.
	 */
	static final String CHINA_MOBILE = "460001234567890";
	static final String UNICOM = "460011234567890";
	static final String TELECOM = "460031234567890";

	static Eggandivy_itouchActivity startGame(String imsi) {
		ActivityController<Eggandivy_itouchActivity> controller = Robolectric.buildActivity(Eggandivy_itouchActivity.class);
		// The subscriber id must be set before setup(), because onCreate reads it there; null
		// stands for a device without a SIM.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		return controller.setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> calls() {
		return ShadowJavaJni.calls;
	}

	/** Waits, bounded, for the config thread's sendActivityMessage, and gives it (null if none came). */
	static String awaitActivityMessage() throws InterruptedException {
		// Polls at most 100 times with 100 ms sleeps, so it gives up after about ten seconds. It
		// returns the earliest matching call in the log.
		for (int i = 0; i < 100; i++) {
			for (String call : calls()) {
				if (call.startsWith("sendActivityMessage")) {
					return call;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The native-call log from calls() is not cleared here; tests that count on an empty log clear
	 * it themselves.
	 */
	@After
	public void unpaid() {
		GameInterface.setPaid(false);
		SMS.setPaid(false);
		MultiModePay.setPaid(false);
		LoginPayHelper.setPaid(false);
		GameInterface.calls.clear();
		LoginPayHelper.calls.clear();
		PBInstance.calls.clear();
		FlurryAgent.calls.clear();
	}
}
