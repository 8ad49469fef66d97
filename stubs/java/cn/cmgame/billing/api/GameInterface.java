// Stand-in for the China Mobile game billing SDK: bills unpaid unless a test sets it paid, logs what it is asked.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameInterface {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	private static boolean paid = false;

	public interface BillingCallback {
		void onBillingSuccess(String index);

		void onBillingFail(String index);

		void onUserOperCancel(String index);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface AnimationCompleteCallback {
		void onAnimationCompleted(boolean isMusicEnabled);
	}

	/** Only a test's own call sets the stand-in paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity, String gameName, String company, String phone) {
		calls.add("initializeApp " + gameName + " " + company + " " + phone);
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String index,
			BillingCallback callback) {
		calls.add("doBilling " + index);
		if (paid) {
			callback.onBillingSuccess(index);
		} else {
			callback.onBillingFail(index);
		}
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("退出游戏？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).create().show();
	}

	public static void viewMoreGames(Context context) {
		calls.add("viewMoreGames");
		System.out.println("[China Mobile SDK] more games page opened");
	}
}
