// Stand-in for the game's native side: a Robolectric shadow answering JavaJniLibs' native methods,
// recorded with ShadowJavaJni's calls.
package nativegame;

import com.talvivio.eggivy.JavaJniLibs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JavaJniLibs.class)
public class ShadowJavaJniLibs {
	@Implementation
	protected static void weiboClose() {
		ShadowJavaJni.record("weiboClose");
	}

	@Implementation
	protected static void weiboDisTouch() {
		ShadowJavaJni.record("weiboDisTouch");
	}

	@Implementation
	protected static void setVersionName(String versionName) {
		ShadowJavaJni.record("setVersionName", versionName);
	}

	@Implementation
	protected static void setChannelType(int channelType) {
		ShadowJavaJni.record("setChannelType", channelType);
	}

	@Implementation
	protected static void setIapType(int iapType) {
		ShadowJavaJni.record("setIapType", iapType);
	}

	@Implementation
	protected static void sinaWeiboSendSuccssful() {
		ShadowJavaJni.record("sinaWeiboSendSuccssful");
	}
}
