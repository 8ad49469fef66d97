// Stand-in for the ad SDK's display ad callbacks.
package com.jalvatia;

import android.view.View;

public interface PBDisplayAdNotifier {
	void getDisplayAdHide();

	void getDisplayAdResponse(View view);

	void getDisplayAdResponseFailed(String error);

	void getDisplayAdUpdate();
}
