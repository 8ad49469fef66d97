/*
 * Drives the event-config download through a local ConfigServer that serves stubs/config. Each
 * game start fetches the config on its own thread and caches it under files/eggivy, with the
 * version in the file name. It then sends one sendActivityMessage to the native side, which the
 * test waits for. A second test checks the server's web time code and the error results once the
 * server is down.
 */
package com.talvivio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvivio.eggivy.ActivityUtil;
import com.talvivio.eggivy.Util;

import gameserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EventConfigTest extends GameBase {
	/**
	 * This is the exact call text the native side must get from the version-2 sample config, with
	 * the event's start, end, title and the pair of numbers.
	 */
	static final String SAMPLE = "sendActivityMessage(8260353, 8260383, 冬季活动：金币与天使双倍, (1200, 23))";

	static String startAndAwaitConfig() throws InterruptedException {
		// The log is cleared first, so awaitActivityMessage can only find the message produced by
		// this start.
		calls().clear();
		startGame(null);
		return awaitActivityMessage();
	}

	@Test
	public void configIsDownloadedCachedAndSent() throws Exception {
		File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "eggivy");
		cache.mkdirs();
		String sample = new String(Files.readAllBytes(new File("stubs/config/eggivy_2.xml").toPath()), StandardCharsets.UTF_8);
		// The cache is seeded with an older version 1 whose title differs. Getting SAMPLE back
		// therefore proves the version-2 download replaced it, and the old file must then be gone.
		Files.write(new File(cache, "eggivy_1.xml").toPath(), sample.replace("冬季活动", "旧活动").getBytes(StandardCharsets.UTF_8));
		ConfigServer server = ConfigServer.start(new File("stubs/config"));
		try {
			assertEquals(SAMPLE, startAndAwaitConfig());
			assertTrue(new File(cache, "eggivy_2.xml").exists());
			assertFalse(new File(cache, "eggivy_1.xml").exists());

			// A second start while the server is still up must deliver the same message and keep
			// the version-2 file.
			assertEquals(SAMPLE, startAndAwaitConfig());
			assertTrue(new File(cache, "eggivy_2.xml").exists());

			// The server offers the version already cached: the downloaded copy is kept.
			File same = ActivityUtil.getSaveXmlName("http://config.gamehost.example/cfg/?getConfig&configversion=0", "2", cache);
			assertTrue(same.exists());
		} finally {
			server.stop();
		}
		// With the server stopped, the message still arrives, so it comes from the cached
		// version-2 file.
		assertEquals(SAMPLE, startAndAwaitConfig());
	}

	@Test
	public void webTimeGivesTodayOrError() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		ConfigServer server = ConfigServer.start(new File("stubs/config"));
		try {
			// getWebTimeCode fetches a code from the server, and xenTimeCode turns it into a
			// seconds string that getDate formats as today's date.
			String seconds = Util.xenTimeCode(Util.getWebTimeCode());
			assertEquals(today, Util.getDate(Long.parseLong(seconds)));
		} finally {
			server.stop();
		}
		// Without a server, getWebTimeCode gives the literal "error", and xenTimeCode maps that to
		// null.
		assertEquals("error", Util.getWebTimeCode());
		assertNull(Util.xenTimeCode("error"));
	}
}
