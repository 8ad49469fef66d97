// Stand-in for the game's native side (Cocos2d-x C++ is not rebuilt): a Robolectric shadow answering
// JavaJni's native methods. Each call is recorded with its arguments, in order, and printed.
package nativegame;

import com.talvivio.eggivy.JavaJni;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(JavaJni.class)
public class ShadowJavaJni {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	private static boolean soundOpen = false;

	static void record(String name, Object... args) {
		String call = name + Arrays.deepToString(args).replace('[', '(').replace(']', ')');
		calls.add(call);
		System.out.println("[native] " + call);
	}

	@Resetter
	public static void reset() {
		calls.clear();
		soundOpen = false;
	}

	@Implementation
	protected static long getLocalTime() {
		return System.currentTimeMillis() / 1000L;
	}

	@Implementation
	protected static void setSoundOpen(int open) {
		soundOpen = open != 0;
		record("setSoundOpen", open);
	}

	@Implementation
	protected static boolean getSoundOpen() {
		return soundOpen;
	}

	@Implementation
	protected static void buyIapSuccess(String name, int price) {
		record("buyIapSuccess", name, price);
	}

	@Implementation
	protected static void buyIapFailed(int price) {
		record("buyIapFailed", price);
	}

	@Implementation
	protected static void redeemSuccess(int num) {
		record("redeemSuccess", num);
	}

	@Implementation
	protected static void sendMacAddress(String macAddress) {
		record("sendMacAddress", macAddress);
	}

	@Implementation
	protected static void sendItouchAndroidChannel(int channel) {
		record("sendItouchAndroidChannel", channel);
	}

	@Implementation
	protected static void sendPhoneNumType(int phoneType) {
		record("sendPhoneNumType", phoneType);
	}

	@Implementation
	protected static void sendActivityMessage(int start, int end, String detail, int[] lists) {
		record("sendActivityMessage", start, end, detail, lists);
	}
}
