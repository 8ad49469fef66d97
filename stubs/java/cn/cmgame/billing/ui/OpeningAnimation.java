// Stand-in for the China Mobile SDK's opening splash: a plain view that completes, music on, shortly after it is shown.
package cn.cmgame.billing.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

public class OpeningAnimation extends View {
	private final Runnable complete;

	public OpeningAnimation(Context context, boolean isNoPad, final GameInterface.AnimationCompleteCallback callback) {
		super(context);
		setBackgroundColor(Color.rgb(0, 120, 200));
		complete = new Runnable() {
			public void run() {
				callback.onAnimationCompleted(true);
			}
		};
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(complete, 1500);
	}

	public void destroySplash() {
		removeCallbacks(complete);
	}
}
