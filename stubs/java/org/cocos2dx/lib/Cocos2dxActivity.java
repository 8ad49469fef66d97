// Stand-in for Cocos2d-x's Java base activity (the engine is not rebuilt): an Activity that keeps the package name.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packageName = getApplication().getPackageName();
	}

	public static String getCocos2dxPackageName() {
		return packageName;
	}
}
