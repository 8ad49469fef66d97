// Stand-in for the iTouch pay SDK's guest payment: pays like LoginPayHelper.
package com.chukong.usercenter;

import android.content.Context;

public class NologinPayHelper extends LoginPayHelper {
	public NologinPayHelper(Context context) {
		super(context);
	}
}
