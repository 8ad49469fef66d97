/*
 * Checks the game's service dialogs and hand-offs. These are feedback and redeem-code dialogs,
 * toasts, the more-games and exit actions for each channel, URL opening and Flurry events. The
 * helpers fill in the latest dialog, press its button, and drain the main looper so the result
 * toast or intent is in place before the asserts.
 */
package com.talvivio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import cn.cmgame.billing.api.GameInterface;

import com.flurry.android.FlurryAgent;
import com.talvivio.eggivy.Eggandivy_itouchActivity;
import com.talvivio.eggivy.ItouchAndroiChannel;
import com.talvivio.eggivy.JavaJni;
import com.talvivio.eggivy.JavaJniLibs;
import com.talvivio.eggivy.R;

import org.cocos2dx.PBInstance;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ServicesTest extends GameBase {
	/**
	 * Fills both fields of the latest feedback dialog, presses confirm and returns the dialog, so
	 * the caller can see whether validation kept it open.
	 */
	static Dialog feedback(String message, String contact) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.msgEdit)).setText(message);
		((EditText) dialog.findViewById(R.id.phoneEdit)).setText(contact);
		dialog.findViewById(R.id.confirmBtn).performClick();
		idle();
		return dialog;
	}

	/**
	 * Opens the redeem prompt, types the code into its EditText view, presses OK and returns the
	 * resulting toast.
	 */
	static String redeem(String code) {
		JavaJni.totalFedResult();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return toast();
	}

	static void assertViewStarted(Activity game, String url) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// activity can be asserted only once.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void feedbackDialog() {
		startGame(null);
		JavaJni.totalStartGame();
		JavaJni.totalUserFeedBack();
		idle();
		// An empty message fails on length before the contact is checked. With a valid message, an
		// empty contact gives its own toast.
		assertTrue(feedback("", "13800000000").isShowing());
		assertEquals("反馈信息长度须在6-250个字符之间", toast());
		assertTrue(feedback("很好玩的游戏", "").isShowing());
		assertEquals("联系方式不能为空", toast());
		// A two-character message is too short and gets the failure-prefixed length toast, while
		// "很好玩的游戏" is exactly six characters, the minimum that passes.
		assertTrue(feedback("好玩", "13800000000").isShowing());
		assertEquals("反馈失败，反馈信息长度须在6-250个字符之间", toast());
		assertFalse(feedback("很好玩的游戏", "13800000000").isShowing());
		assertEquals("反馈成功", toast());

		JavaJni.totalUserFeedBack();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancelBtn).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void redeemDialog() {
		startGame(null);
		JavaJni.totalStartGame();
		// An empty code gives the generic failure, and an unknown code gives the invalid-code
		// toast.
		assertEquals("兑换失败", redeem(""));
		assertEquals("兑换码无效", redeem("NOPE"));
		PBInstance.addRedeemCode("EGG2026", 500);
		redeem("EGG2026");
		// A registered code sends redeemSuccess with its value to the native side, and using the
		// same code again is refused.
		assertEquals("redeemSuccess(500)", calls().get(calls().size() - 1));
		assertEquals("兑换码已被使用", redeem("EGG2026"));
	}

	@Test
	public void toasts() {
		startGame(null);
		JavaJni.toastShow("金币不足");
		idle();
		assertEquals("金币不足", toast());
		JavaJni.sendDuiHuan("兑换成功");
		idle();
		assertEquals("兑换成功", toast());
		JavaJni.getToast();
		idle();
		assertEquals("激活游戏后方可进入商城购买道具", toast());
	}

	@Test
	public void moreGamesByChannel() {
		Eggandivy_itouchActivity game = startGame(null);
		JavaJni.enterMoreGame();
		idle();
		// On the default channel, more-games neither starts an activity nor calls the China Mobile
		// SDK.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(GameInterface.calls.isEmpty());
		// The channel is a static field, so setting it here changes which branch enterMoreGame
		// takes on the next call.
		ItouchAndroiChannel.itouchAndroidChannel = ItouchAndroiChannel.ITOUCH_CHANNEL_CMGC;
		JavaJni.enterMoreGame();
		idle();
		assertTrue(GameInterface.calls.contains("viewMoreGames"));
		ItouchAndroiChannel.itouchAndroidChannel = ItouchAndroiChannel.ITOUCH_CHANNEL_CHINANET;
		JavaJni.enterMoreGame();
		idle();
		assertViewStarted(game, "http://wapgame.189.cn");
	}

	@Test
	public void exitByChannel() {
		Eggandivy_itouchActivity game = startGame(null);
		JavaJni.exitGame();
		idle();
		// On the default channel, exit ends the statistics session and finishes the activity
		// without asking.
		assertTrue(PBInstance.calls.contains("AppSessionEnd"));
		assertTrue(game.isFinishing());

		PBInstance.calls.clear();
		game = startGame(CHINA_MOBILE);
		ItouchAndroiChannel.itouchAndroidChannel = ItouchAndroiChannel.ITOUCH_CHANNEL_CMGC;
		JavaJni.exitGame();
		idle();
		// On the CMGC channel, exit shows a confirmation dialog instead, and its negative button
		// keeps the game running with the session open.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(game.isFinishing());
		assertFalse(PBInstance.calls.contains("AppSessionEnd"));
	}

	@Test
	public void openUrl() {
		Eggandivy_itouchActivity game = startGame(null);
		JavaJniLibs.openUrl("http://www.example.com/eggivy");
		idle();
		assertViewStarted(game, "http://www.example.com/eggivy");
	}

	@Test
	public void analytics() {
		startGame(null);
		JavaJniLibs.setFlurrykey("FLURRY_KEY");
		JavaJniLibs.sendToFlurry("buy", "gem", "item");
		// The Flurry session is started with the saved key when the first event is sent. The third
		// argument becomes the parameter key and the second its value, so ("buy", "gem", "item")
		// logs {item=gem}.
		assertEquals("onStartSession FLURRY_KEY", FlurryAgent.calls.get(0));
		assertEquals("logEvent buy {item=gem}", FlurryAgent.calls.get(1));
	}
}
