/*
 * Checks the AdMob banner overlay. Right after start it is hidden; setAdMobShow makes it visible
 * with an AdView inside its first child; setAdMobHide hides it again. idle() runs the queued
 * main-looper work before each visibility check.
 */
package com.talvivio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.talvivio.eggivy.JavaJni;

import org.junit.Test;

public class AdTest extends GameBase {
	@Test
	public void bannerShowsAndHides() {
		ViewGroup content = startGame(null).findViewById(android.R.id.content);
		// The overlay is taken as the content view's last child, so the test holds only while the
		// ad overlay stays the last view added there.
		ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.GONE, overlay.getVisibility());

		JavaJni.setAdMobShow(false);
		idle();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		ViewGroup displayAd = (ViewGroup) overlay.getChildAt(0);
		assertTrue(displayAd.getChildAt(0) instanceof AdView);

		JavaJni.setAdMobHide(false);
		idle();
		assertEquals(View.GONE, overlay.getVisibility());
	}
}
