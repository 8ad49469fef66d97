// Stand-in for the iTouch user-center SDK's initialiser: reports success (80001) to the handler.
package com.chukong.usercenter;

import android.content.Context;
import android.os.Handler;

public class InitHelper {
	public InitHelper(Context context) {
	}

	public void initSDK(String appId, String appKey, Handler handler) {
		handler.sendEmptyMessage(80001);
	}
}
