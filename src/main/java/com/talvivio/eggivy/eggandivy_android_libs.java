/*
 * Sets up the bridge between the game activity and the native side. onCreate builds a message
 * handler on the creating thread's looper and puts it, with the activity itself, into JavaJniLibs'
 * static fields. It then pushes the version name and channel type there. Subclasses can override
 * the protected hooks to give a different handler setup or channel.
 */
package com.talvivio.eggivy;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.talvivio.eggivy.iap.IAPManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity of the game: creates the message handler, hands it to JavaJniLibs and reports the
 * version name and channel type to the native side.
 */
public class eggandivy_android_libs extends Cocos2dxActivity {
	public static boolean isFirstTime = false;
	protected EggMessageHandler_libs messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initMessageHandler must run before initJavaJni, which copies the messageHandler field
		// into JavaJniLibs; in the other order JavaJniLibs would receive null.
		initMessageHandler(this);
		initJavaJni();
		JavaJniLibs.setVersionName(ActivityUtil.getVersionName(this));
		JavaJniLibs.setChannelType(getChannelType());
	}

	public void checkSDKChannel() {
	}

	protected void initMessageHandler(Context context) {
		// This is called from onCreate, so the handler is bound to the main thread's looper and
		// its messages run on the UI thread.
		messageHandler = new EggMessageHandler_libs(Looper.myLooper());
		messageHandler.setContext(context);
	}

	protected int getChannelType() {
		return ChannelManager.channelType;
	}

	protected int getIapType() {
		return IAPManager.iaptype;
	}

	protected void initJavaJni() {
		JavaJniLibs.context = this;
		JavaJniLibs.messageHandler = messageHandler;
	}

	public void exitGame() {
		finish();
		// finish() alone only closes the activity; killing our own pid afterwards ends the whole
		// process, native code included.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
