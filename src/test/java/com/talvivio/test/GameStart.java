/*
 * Plays the launcher's part end to end. It reads the launch intent from the package manager and
 * loads the named activity class by reflection. It lets 3 s of main-looper time pass so the splash
 * finishes, then builds the game activity from the intent the splash started. Once the config
 * message arrives, it prints every native call. The config server is stopped in finally, even when
 * a step throws.
 */
package com.talvivio.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvivio.eggivy.Eggandivy_itouchActivity;

import gameserver.ConfigServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays Android's part. Serves the sample config, builds the manifest's launcher activity,
 * lets its splash end, starts the activity it asked for, and prints what the native side received.
 */
public class GameStart extends GameBase {
	@Test
	public void start() throws Exception {
		ConfigServer server = ConfigServer.start(new File("stubs/config"));
		try {
			String pkg = RuntimeEnvironment.getApplication().getPackageName();
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
			// StartTest shows the splash is done within 2 s, so 3 s leaves a margin.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println("splash finished: " + splash.isFinishing() + ", started " + next.getComponent().getClassName());
			Robolectric.buildActivity(Eggandivy_itouchActivity.class, next).setup();
			// The result is ignored; the call only waits until the config thread has reported, or
			// until its timeout.
			awaitActivityMessage();
			System.out.println("The native side received:");
			for (String call : calls()) {
				System.out.println("  " + call);
			}
		} finally {
			server.stop();
		}
	}
}
