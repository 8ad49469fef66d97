/*
 * Checks the device helpers against Robolectric shadows. Each step first sets the shadow state
 * (network, WiFi, external storage), then calls the static helper and compares its answer. The
 * covered helpers are the splash activity's sound pool, the network and WiFi checks, the SD-card
 * state and path, the manifest version name and the packed date from setJNIFormatDate.
 */
package com.talvivio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.talvivio.eggivy.ActivityUtil;
import com.talvivio.eggivy.Eggandivy_cmgcActivity;
import com.talvivio.eggivy.JavaTool;
import com.talvivio.eggivy.R;
import com.talvivio.eggivy.Util;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class DeviceTest extends GameBase {
	@Test
	public void openingSoundPlays() throws Exception {
		Eggandivy_cmgcActivity splash = Robolectric.buildActivity(Eggandivy_cmgcActivity.class).setup().get();
		splash.playSounds(0);
		// The SoundPool sits in a private field "sp", so it is read by reflection to ask its
		// shadow which resource was played.
		Field pool = Eggandivy_cmgcActivity.class.getDeclaredField("sp");
		pool.setAccessible(true);
		assertTrue(shadowOf((SoundPool) pool.get(splash)).wasResourcePlayed(R.raw.opening_sound));
	}

	@Test
	public void deviceHelpers() {
		Activity game = startGame(null);
		ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
		// With no active network at all, isNetworkAvailable must answer false; a connected WiFi
		// NetworkInfo then turns it true.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(Util.isNetworkAvailable(game));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(Util.isNetworkAvailable(game));

		((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		// Enabling the WiFi radio alone is not enough for isWiFiActive to report true.
		assertFalse(Util.isWiFiActive(game));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// A read-only mount counts as no SD card; only MEDIA_MOUNTED passes checkSDCard.
		assertFalse(JavaTool.checkSDCard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(JavaTool.checkSDCard());
		assertEquals(Environment.getExternalStorageDirectory().toString(), ActivityUtil.getSDPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// When the card is unmounted, getSDPath gives an empty string rather than a path.
		assertEquals("", ActivityUtil.getSDPath());

		assertEquals("1.0.0", ActivityUtil.getVersionName(game));
		// The expected value is 100·65536 + 2·256 + 4, so its three byte fields are 100, 2 and 4.
		// These line up with 2000 minus 1900, March counted from zero, and day 4.
		assertEquals(6554116L, Util.setJNIFormatDate("2000-3-4"));
	}
}
