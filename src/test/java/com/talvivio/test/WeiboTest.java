/*
 * Checks Weibo sharing. share starts the game, sets the app key and callback URL, and calls
 * weiboLogin, which signs in and opens the send panel. The tests then press panel buttons and wait
 * for the send result toast, which comes from another thread. The posts are read back from the
 * StatusesAPI log. One test copies the app icon to the screenshot path to stand as the capture and
 * deletes it afterwards.
 */
package com.talvivio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvivio.eggivy.JavaJniLibs;
import com.talvivio.eggivy.R;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WeiboTest extends GameBase {
	/**
	 * This is a relative path, so the file is created under the test's working directory.
	 */
	static final File SCREENSHOT = new File("data/data/com.talvivio.eggivy/screenShot.jpg");

	static Activity share(String appKey, String text, boolean isCapture) {
		Activity game = startGame(null);
		JavaJniLibs.setSinaWeiboAppKey(appKey);
		JavaJniLibs.setSinaWeiboAppDirectUrl("http://www.example.com/callback");
		JavaJniLibs.weiboLogin(isCapture, text, 0);
		idle();
		return game;
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds, and idles each round so a result posted
	 * back to the main looper can show its toast. On failure the assertion message is the last
	 * toast seen.
	 */
	static void awaitToast(String prefix) throws InterruptedException {
		for (int i = 0; i < 100 && (toast() == null || !toast().startsWith(prefix)); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(toast(), toast().startsWith(prefix));
	}

	/**
	 * Clicks the view, then presses OK on the confirmation dialog it opened.
	 */
	static void confirm(Activity game, int id) {
		game.findViewById(id).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void shareWithScreenshot() throws Exception {
		SCREENSHOT.getParentFile().mkdirs();
		Files.copy(new File("src/main/res/drawable/icon.png").toPath(), SCREENSHOT.toPath(), StandardCopyOption.REPLACE_EXISTING);
		try {
			// Without a capture the old screenshot is neither shown nor sent.
			Activity game = share("app_key", "不截图", false);
			// Without a capture, the picture frame stays hidden, and the post carries only the
			// text although a screenshot file exists.
			assertEquals(View.GONE, game.findViewById(R.id.weibosdk_flPic).getVisibility());
			game.findViewById(R.id.weibosdk_btnSend).performClick();
			awaitToast("发送成功");
			assertEquals("不截图", StatusesAPI.posts.get(StatusesAPI.posts.size() - 1));

			game = share("app_key", "蛋藤真好玩", true);
			// A capture login stores a non-empty token in the preferences file that
			// AccessTokenKeeper writes.
			assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE)
					.getString("token", "").isEmpty());
			assertTrue(calls().contains("weiboDisTouch()"));
			assertEquals("蛋藤真好玩", ((EditText) game.findViewById(R.id.weibosdk_etEdit)).getText().toString());
			// The counter shows characters left: 140 minus the 5 characters of "蛋藤真好玩" gives 135.
			assertEquals("135", ((TextView) game.findViewById(R.id.weibosdk_tv_text_limit)).getText().toString());

			game.findViewById(R.id.weibosdk_btnSend).performClick();
			awaitToast("发送成功");
			// The post carries the screenshot path after the text. After success the panel is
			// hidden and the native side is told.
			assertEquals("蛋藤真好玩 [" + SCREENSHOT.getPath() + "]", StatusesAPI.posts.get(StatusesAPI.posts.size() - 1));
			assertTrue(calls().contains("sinaWeiboSendSuccssful()"));
			assertEquals(View.GONE, ((View) game.findViewById(R.id.weibosdk_btnSend).getParent().getParent()).getVisibility());
		} finally {
			SCREENSHOT.delete();
		}
	}

	@Test
	public void signInFailureAndPanelPaths() throws Exception {
		share(null, "蛋藤", false);
		// With a null app key, sign-in fails and only the failure toast appears; it ends in a
		// space.
		assertEquals("微博发送失败。 ", toast());

		Activity game = share("app_key", "蛋藤", true);
		EditText edit = game.findViewById(R.id.weibosdk_etEdit);
		View send = game.findViewById(R.id.weibosdk_btnSend);
		// 141 characters are one over the 140 limit, so the send button is disabled until the text
		// is cleared by confirming on the limit counter.
		edit.setText(new String(new char[141]).replace('\0', '蛋'));
		assertFalse(send.isEnabled());
		confirm(game, R.id.weibosdk_ll_text_limit_unit);
		assertEquals("", edit.getText().toString());
		assertTrue(send.isEnabled());

		View panel = (View) send.getParent().getParent();
		// The close button hides the panel, which is the send button's grandparent, and reports
		// weiboClose to the native side.
		game.findViewById(R.id.weibosdk_btnClose).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertTrue(calls().contains("weiboClose()"));

		edit.setText("没有截图");
		send.performClick();
		// This test writes no screenshot file, so a capture post ends in a failure toast.
		awaitToast("发送失败:");

		game = share("app_key", "只发文字", true);
		// Deleting the picture hides its frame, and the post then carries only the text.
		confirm(game, R.id.weibosdk_ivDelPic);
		assertEquals(View.GONE, game.findViewById(R.id.weibosdk_flPic).getVisibility());
		game.findViewById(R.id.weibosdk_btnSend).performClick();
		awaitToast("发送成功");
		assertEquals("只发文字", StatusesAPI.posts.get(StatusesAPI.posts.size() - 1));
	}
}
