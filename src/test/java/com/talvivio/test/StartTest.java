/*
 * Checks the start of the game. The splash activity hands over to the game activity and turns
 * sound on. The SIM's operator decides the billing type and phone-number type reported to the
 * native side. The sound state sent at start follows the ringer mode and the saved choice, and
 * exiting saves the current choice.
 */
package com.talvivio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.talvivio.eggivy.Eggandivy_cmgcActivity;
import com.talvivio.eggivy.Eggandivy_itouchActivity;
import com.talvivio.eggivy.JavaJni;
import com.talvivio.eggivy.iap.IAPManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends GameBase {
	@Test
	public void splashEndsAndStartsTheGame() {
		Activity splash = Robolectric.buildActivity(Eggandivy_cmgcActivity.class).setup().get();
		assertFalse(splash.isFinishing());
		// Two seconds of main-looper time let the splash's delayed work run, after which it must
		// have started the game activity and finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Eggandivy_itouchActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(Eggandivy_cmgcActivity.isOpenSound());
	}

	@Test
	public void simPicksTheBillingChannel() {
		// Each row is IMSI, expected iaptype, expected sendPhoneNumType. China Mobile gives 3 and
		// 1, Unicom 4 and 2, and no SIM 6 and 0. All three report channel 0 and channel type 5.
		String[][] cases = { { CHINA_MOBILE, "3", "1" }, { UNICOM, "4", "2" }, { null, "6", "0" } };
		for (String[] sim : cases) {
			calls().clear();
			startGame(sim[0]);
			assertEquals(Integer.parseInt(sim[1]), IAPManager.iaptype);
			assertTrue(calls().contains("setIapType(" + sim[1] + ")"));
			assertTrue(calls().contains("sendPhoneNumType(" + sim[2] + ")"));
			assertTrue(calls().contains("sendItouchAndroidChannel(0)"));
			assertTrue(calls().contains("setChannelType(5)"));
		}
		// The SDK log is cleared only after each test, so across all three starts initializeApp is
		// logged exactly once.
		assertTrue(GameInterface.calls.get(0).startsWith("initializeApp"));
		assertEquals(1, GameInterface.calls.size());
	}

	@Test
	public void soundFollowsRingerAndSavedChoice() {
		ActivityController<Eggandivy_itouchActivity> silent = Robolectric.buildActivity(Eggandivy_itouchActivity.class);
		// The ringer mode is set before setup, so onCreate sees silent mode and reports sound off.
		silent.get().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		silent.setup();
		assertTrue(calls().contains("setSoundOpen(0)"));

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("soundsp", Context.MODE_PRIVATE);
		// A saved false choice turns sound off even with a normal ringer.
		prefs.edit().putBoolean("issoundopen", false).commit();
		calls().clear();
		Eggandivy_itouchActivity game = startGame(null);
		assertTrue(calls().contains("setSoundOpen(0)"));

		JavaJni.setSoundOpen(1);
		JavaJni.exitGame();
		idle();
		// The default here is false, so true proves that exitGame wrote the choice set by
		// setSoundOpen(1).
		assertTrue(prefs.getBoolean("issoundopen", false));
		assertTrue(game.isFinishing());
	}
}
