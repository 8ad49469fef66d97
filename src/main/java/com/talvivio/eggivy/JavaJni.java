/*
 * Bridges the game's native code and Android. The static senders wrap requests in Messages posted
 * to messageHandler, so UI and SDK work runs on the handler's thread, and the native methods at
 * the end carry results back into native code. The static fields hold the activity, the handler
 * and SDK ids that setters fill in. messageHandler must be assigned by the activity's initJavaJni
 * before any sender runs. Each buyFeature overload sends a different message code, and that code
 * picks the billing path.
 */
package com.talvivio.eggivy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class JavaJni {

	/**
	 * Set in the activity's initJavaJni together with messageHandler.
	 */
	public static Eggandivy_itouchActivity context = null;
	public static Handler messageHandler;
	public static String DOMOB_UNIT_ID;
	public static String IAP_MM_APP_ID;
	public static String IAP_MM_APP_KEY;
	public static String ITOUCH_SDK_ID;
	public static String ITOUCH_SDK_KEY;
	public static String ITOUCH_TOTAL_ID;
	public static String ITOUCH_TOTAL_CHANNEL;

	/**
	 * MSG_IAP_BUY carries only id and isRepeat in its bundle; cateId is logged but not sent.
	 */
	public static void buyFeature(String id, String cateId, boolean isRepeatBuy) {
		Message msg = new Message();
		msg.what = HandlerEnum_itouch.MSG_IAP_BUY;
		Log.d("buyFeature", "cclog id=>"+id);
		Log.d("buyFeature", "cclog cateId=>"+cateId);
		Log.d("buyFeature", "cclog isRepeatBuy=>"+isRepeatBuy);

		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putBoolean("isRepeat", isRepeatBuy);
		msg.setData(bundle);
		Log.d("buyFeature", "cclog=>"+msg.toString());

		messageHandler.sendMessage(msg);
	}
	public static void getToast(){
		Message msg = new Message();
		msg.what = HandlerEnum_itouch.MSG_MESSAGE_JIHUO;
		messageHandler.sendMessage(msg);
	}

	/**
	 * The four-argument overload sends MSG_IAP_CHINANET with id, desc, cateId and isRepeat.
	 */
	public static void buyFeature(String id, String cateId,
			String description, boolean isRepeatBuy) {
		Message msg = new Message();
		msg.what = HandlerEnum_itouch.MSG_IAP_CHINANET;

		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("desc", description);
		bundle.putString("cateId", cateId);
		bundle.putBoolean("isRepeat", isRepeatBuy);
		msg.setData(bundle);
		Log.d("buyFeature", msg.toString());
		messageHandler.sendMessage(msg);
	}

	/**
	 * The five-argument overload sends MSG_IAP_ITOUCH, with price and value as strings and payType
	 * as an int.
	 */
	public static void buyFeature(String id, String name, String price,
			String value, int payType) {
		Message msg = new Message();
		msg.what = HandlerEnum_itouch.MSG_IAP_ITOUCH;

		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("name", name);
		bundle.putString("price", price);
		bundle.putString("value", value);
		bundle.putInt("payType", payType);
		msg.setData(bundle);
		Log.d("buyFeature", msg.toString());
		messageHandler.sendMessage(msg);
	}

	/**
	 * The six-argument overload sends MSG_IAP_UNICOM_BUY, with all six fields as strings.
	 */
	public static void buyFeature(String id, String companyName,
			String companyPhone, String gameName, String featureName,
			String price) {

		Message msg = new Message();
		msg.what = HandlerEnum_itouch.MSG_IAP_UNICOM_BUY;

		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("companyName", companyName);
		bundle.putString("companyPhone", companyPhone);
		bundle.putString("gameName", gameName);
		bundle.putString("featureName", featureName);
		bundle.putString("price", price);
		msg.setData(bundle);
		Log.d("buyFeature", msg.toString());
		messageHandler.sendMessage(msg);
	}

	/**
	 * obtainMessage takes a Message from the pool, and sendToTarget posts it to messageHandler,
	 * which handles it on its looper's thread.
	 */
	public static void setAdMobShow(boolean isbig) {
		if (isbig) {
			messageHandler.obtainMessage(HandlerEnum_itouch.MSG_AD_SHOW_BIG)
					.sendToTarget();
		} else {
			messageHandler.obtainMessage(HandlerEnum_itouch.MSG_AD_SHOW_NORMAL)
					.sendToTarget();
		}
	}

	public static void setAdMobHide(boolean isBig) {
		if (isBig)
			messageHandler.obtainMessage(HandlerEnum_itouch.MSG_AD_HIDE_BIG)
					.sendToTarget();
		else
			messageHandler.obtainMessage(HandlerEnum_itouch.MSG_AD_HIDE_NORMAL)
					.sendToTarget();
	}

	public static void setAdMobPresent() {
		messageHandler.obtainMessage(HandlerEnum_itouch.MSG_SHOW_ADMOB)
				.sendToTarget();
	}

	public static void checkAddMoney() {

	}

	public static void setDomobUnitId(String id) {
		DOMOB_UNIT_ID = id;
	}

	/**
	 * MSG_MM_INIT is sent by whichever setter completes the pair. For example, setMMAppKey
	 * followed by setMMAppId sends it only once, from the second call, and any later call to
	 * either setter sends it again.
	 */
	public static void setMMAppId(String id) {
		IAP_MM_APP_ID = id;
		if(IAP_MM_APP_KEY != null)
			messageHandler.obtainMessage(HandlerEnum_itouch.MSG_MM_INIT).sendToTarget();
	}

	public static void setMMAppKey(String key) {
		IAP_MM_APP_KEY = key;
		if(IAP_MM_APP_ID != null)
			messageHandler.obtainMessage(HandlerEnum_itouch.MSG_MM_INIT).sendToTarget();
	}

	/**
	 * Must be set before ItouchTotalManager.init, which reads ITOUCH_TOTAL_ID into PBAppInfo.
	 */
	public static void sendToItouchTotalId(String key) {
		ITOUCH_TOTAL_ID = key;
	}

	public static void sendToItouchTotalChannel(String key) {
		ITOUCH_TOTAL_CHANNEL = key;
		Log.d("sendToItouchTotalChannel", key);
	}

	public static void sendToItouchSdkId(String key) {
		ITOUCH_SDK_ID = key;
	}

	public static void sendToItouchSdkKey(String key) {
		ITOUCH_SDK_KEY = key;
	}

	/**
	 * Builds the same MSG_TOAST_SHOW message as toastShow, with the text under the key "text".
	 */
	public static void sendDuiHuan(String key){
		Message msg = new Message();
		msg.what = HandlerEnum_itouch.MSG_TOAST_SHOW;
		Bundle bundle = new Bundle();
		bundle.putString("text", key);
		msg.setData(bundle);
		messageHandler.sendMessage(msg);
	}
	public static void toastShow(String text){
		Message msg = new Message();
		msg.what = HandlerEnum_itouch.MSG_TOAST_SHOW;
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		msg.setData(bundle);
		messageHandler.sendMessage(msg);
	}
	public static void totalStartGame() {
		messageHandler.obtainMessage(
				HandlerEnum_itouch.MSG_ITOUCH_TOTAL_STARTGAME).sendToTarget();
	}

	/**
	 * Unlike the senders, these two call ItouchTotalManager directly on the calling thread,
	 * without going through the handler.
	 */
	public static void totalPrepareTobuy(int payMode, String ID, int price,
			int coinNum) {
		ItouchTotalManager.instance().prepareTobuy(payMode, ID, price, coinNum);
	}

	public static void totalConfirmTobuy(int payMode, String ID, int price,
			int coinNum) {
		ItouchTotalManager.instance().confirmTobuy(payMode, ID, price, coinNum);
	}

	/**
	 * The feedback and redeem dialogs are requested through the handler so they are built on its
	 * thread.
	 */
	public static void totalUserFeedBack() {
		messageHandler.obtainMessage(
				HandlerEnum_itouch.MSG_ITOUCH_TOTAL_FEEDBACK).sendToTarget();
	}

	public static void totalFedResult() {
		messageHandler.obtainMessage(
				HandlerEnum_itouch.MSG_ITOUCH_TOTAL_REDEEM).sendToTarget();
	}
	public static void enterMoreGame(){
		messageHandler.obtainMessage(
				HandlerEnum_itouch.MSG_ENTER_MORE_GAME).sendToTarget();		
	}
	public static void exitGame(){
		messageHandler.obtainMessage(
				HandlerEnum_itouch.MSG_EXIT_GAME).sendToTarget();	
	}
	/**
	 * Implemented in the native library; calling any native method before that library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public static native long getLocalTime();
	
	public native static void setSoundOpen(int open);
	
	/**
	 * Read by the activity's exitGame and saved to its preferences.
	 */
	public native static boolean getSoundOpen();
	
	public native static void buyIapSuccess(String name,int price);
	
	public native static void buyIapFailed(int price);
	
	public native static void setNetStatus(boolean isSuccess);
	
	public native static void setNetTime(long time);
	
	public native static void removeAdmob();
	
	public native static void adMobReadyOK();
	
	public native static void redeemSuccess(int num);
	
	public native static void sendMacAddress(String macAddress);
	
	public native static void sendItouchAndroidChannel(int channel);
	
	public native static void sendPhoneNumType(int phoneType);
	
	/**
	 * Called from the activity's loader thread with the parsed config's start and end times,
	 * detail and list.
	 */
	public native static void sendActivityMessage(int start,int end,String detail,int[] lists);
}
