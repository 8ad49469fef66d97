/*
 * Starts the game's Android activity: it fixes the distribution channel, reads the SIM operator
 * from the subscriber ID, picks and initialises the matching billing SDK, and pushes sound, MAC
 * address, channel and operator values into native code through JavaJni. A background thread
 * fetches an XML activity config, or reads the copy cached under the app's files directory, and
 * forwards its start time, end time, detail and list to native code. The static fields
 * ItouchAndroiChannel.itouchAndroidChannel, PhoneNumManager.PhoneNumtype and IAPManager.iaptype
 * carry each choice to the next step, so the channel must be set before checkSDKChannel, and
 * checkSDKChannel must run before getIapType. exitGame saves the native sound flag and, on the
 * CMGC channel, leaves shutdown to GameInterface's exit dialog.
 */
package com.talvivio.eggivy;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.talvivio.eggivy.ad.JalvaTiaAd;
import com.talvivio.eggivy.iap.CHINANEWIapManager;
import com.talvivio.eggivy.iap.CMGCIapManager;
import com.talvivio.eggivy.iap.IAPManager;
import com.talvivio.eggivy.iap.ITOUCHIapManager;
import com.talvivio.eggivy.iap.PhoneNumManager;
import com.talvivio.eggivy.iap.UNICOMIapManager;

import java.io.File;

import org.dom4j.DocumentException;

public class Eggandivy_itouchActivity extends eggandivy_android_libs {
	String timecode = "";
	/**
	 * Directory holding the cached config XML; it is set in onCreate before the loader thread
	 * starts and reads it.
	 */
	File configDir = null;
	/**
	 * Holds the user's sound flag: onCreate reads it and exitGame writes it.
	 */
	private SharedPreferences soundsp;
	/**
	 * Version taken from the cached file's name, sent to the server and used to name the local
	 * copy; it stays "0" while the directory holds no file.
	 */
	String configversion = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The channel is assigned before checkSDKChannel because initSDK's second switch reads
			// it. With MUBAO none of that switch's cases match, so the SIM operator alone picks
			// the billing type.
			ItouchAndroiChannel.itouchAndroidChannel = ItouchAndroiChannel.ITOUCH_CHANNEL_MUBAO;
			checkSDKChannel();
			// This must follow checkSDKChannel, because getIapType returns the static
			// IAPManager.iaptype that initSDK sets.
			JavaJniLibs.setIapType(getIapType());
			JalvaTiaAd.instance().init(this);
			soundsp = getSharedPreferences("soundsp",
					MODE_PRIVATE);
			boolean issoundopen = soundsp.getBoolean("issoundopen", true);
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// On the CMGC channel the sound state comes from Eggandivy_cmgcActivity.isOpenSound.
			// Otherwise a silent or vibrate ringer forces sound off, and only a normal ringer uses
			// the stored preference, which defaults to on when it was never saved.
			if (ItouchAndroiChannel.itouchAndroidChannel == ItouchAndroiChannel.ITOUCH_CHANNEL_CMGC) {
				if (Eggandivy_cmgcActivity.isOpenSound()) {
					JavaJni.setSoundOpen(1);
				} else {
					JavaJni.setSoundOpen(0);
				}
			} else {
				if ((mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
						|| (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
					JavaJni.setSoundOpen(0);
				} else {
					if (issoundopen) {
						JavaJni.setSoundOpen(1);
					} else {
						JavaJni.setSoundOpen(0);
					}
				}
			}
			// Creates the eggivy subdirectory on first run so that listFiles below has a directory
			// to list.
			configDir = new File(getFilesDir(), "eggivy");
			if(!configDir.exists()){
			    configDir.mkdir();
			}
			File[] lists = configDir.listFiles();
			if(lists.length != 0){
				// Strips the prefix and suffix from the first listed file's name: "eggivy_12.xml"
				// gives configversion "12".
				configversion = lists[0].getName().replace("eggivy_", "").replace(".xml", "").trim();				
			}
			// Loads the activity config from the server, or the cached copy when offline
			Runnable run = new Runnable(){

				// Runs on a worker thread because the online branch does network I/O. Online,
				// ActivityUtil.getSaveXmlName returns the file to parse. Offline, it falls back to
				// eggivy_<configversion>.xml in configDir.
				public void run() {
					File plist = null;
					if(ActivityUtil.isNetworkAvailable("http://config.gamehost.example/cfg/")){
						String url = "http://config.gamehost.example/cfg/?gameconfig/getConfig/appid=YOUR_APP_ID&channel=000000&version=" + ActivityUtil.getVersionName(Eggandivy_itouchActivity.this)  + "&mac=" + Util.getMacAddress(Eggandivy_itouchActivity.this) + "&file=nomal&configversion="+configversion;
						plist = ActivityUtil.getSaveXmlName(url,configversion,configDir);
						Log.d("cclog", "cclog" + url);
					}else{
						plist = new File(configDir,"eggivy_"+configversion+".xml");
						// If the cached file is missing, plist becomes null and no activity
						// message reaches native code.
						if(!plist.exists()){
							plist = null;
						}
					}
					if(plist != null){
						ActivityDetail activityDetail = null;
						try {
							// A parse failure is only printed; activityDetail stays null and the
							// message is skipped.
							activityDetail = ActivityUtil.getXmlData(plist);
						} catch (DocumentException e) {
							e.printStackTrace();
						}
						if(activityDetail != null){
							System.out.println("cclog " + activityDetail);
							// onCreate's try block does not cover this thread, so an exception
							// thrown here, other than DocumentException, is not caught by it.
							JavaJni.sendActivityMessage(Integer.valueOf(activityDetail.getStartTime()),Integer.valueOf(activityDetail.getEndTime()),activityDetail.getDetail(),activityDetail.getLists());
						}
					}
				}
			};
			new Thread(run).start();

			// These calls run straight after the thread starts and do not wait for the config.
			JavaJni.sendMacAddress(Util.getMacAddress(this));
			JavaJni.sendItouchAndroidChannel(getItouchAndroidChannel());
			// PhoneNumtype was set by checkSDKChannel earlier in onCreate.
			JavaJni.sendPhoneNumType(PhoneNumManager.PhoneNumtype);
			Log.d("sss", "no connection " + " cclog");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ActivityDetail getPlistData(File file){
		ActivityDetail activityDetail = new ActivityDetail();
		return activityDetail;
	}

	@Override
	public void checkSDKChannel() {
		// getSubscriberId returns null when no subscriber ID is available. The type then stays
		// PHONE_NUM_NULL, and so does any prefix not listed below. initSDK is called last because
		// it reads the operator type set here.
		TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		// 0: unknown, 1: China Mobile, 2: China Unicom, 3: China Telecom
		PhoneNumManager.PhoneNumtype = PhoneNumManager.PHONE_NUM_NULL;
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007")) {
				PhoneNumManager.PhoneNumtype = PhoneNumManager.PHONE_NUM_CMGC;
			} else if (imsi.startsWith("46001")) {
				PhoneNumManager.PhoneNumtype = PhoneNumManager.PHONE_NUM_UNICOM;
			} else if (imsi.startsWith("46003")) {
				PhoneNumManager.PhoneNumtype = PhoneNumManager.PHONE_NUM_CHINANET;
			}
		}
		initSDK();
	}

	public void initSDK() {
		// 3: CMGC, 4: Unicom, 5: China Telecom, 6: iTouch
		IAPManager.iaptype = IAPManager.IAP_ANDROID_CMGC;
		switch (PhoneNumManager.PhoneNumtype) {
		case PhoneNumManager.PHONE_NUM_CMGC:
			IAPManager.iaptype = IAPManager.IAP_ANDROID_CMGC;
			break;
		case PhoneNumManager.PHONE_NUM_UNICOM:
			IAPManager.iaptype = IAPManager.IAP_ANDROID_UNICOM;
			break;
		case PhoneNumManager.PHONE_NUM_CHINANET:
			IAPManager.iaptype = IAPManager.IAP_ANDROID_CHINANET;
			break;
		case PhoneNumManager.PHONE_NUM_NULL:
			IAPManager.iaptype = IAPManager.IAP_ANDROID_ITOUCH;
			break;
		default:
			break;
		}
		switch (ItouchAndroiChannel.itouchAndroidChannel) {
		case ItouchAndroiChannel.ITOUCH_CHANNEL_CMGC:
			IAPManager.iaptype = IAPManager.IAP_ANDROID_CMGC;
			break;
		case ItouchAndroiChannel.ITOUCH_CHANNEL_UNICOM:
			IAPManager.iaptype = IAPManager.IAP_ANDROID_UNICOM;
			break;
		case ItouchAndroiChannel.ITOUCH_CHANNEL_CHINANET:
			IAPManager.iaptype = IAPManager.IAP_ANDROID_CHINANET;
			break;
		}
		initIapSDK(IAPManager.iaptype);
	}

	public void initIapSDK(int iapType) {
		// At most one operator SDK is initialised here. The ITOUCH type matches no case, so only
		// the iTouch manager below is initialised for it.
		switch (iapType) {
		case IAPManager.IAP_ANDROID_CMGC:
			CMGCIapManager.instance().init(this);
			break;
		case IAPManager.IAP_ANDROID_UNICOM:
			UNICOMIapManager.instance().init(this);
			break;
		case IAPManager.IAP_ANDROID_CHINANET:
			CHINANEWIapManager.instance().init(this);
			break;
		default:
			break;
		}
		ITOUCHIapManager.instance().init(this);
	}

	@Override
	protected void initMessageHandler(Context context) {
		// Binds the handler to the calling thread's looper, so messages that JavaJni sends are
		// handled on this thread.
		Looper looper = Looper.myLooper();
		messageHandler = new EggMessageHandler_itouch(looper);
		messageHandler.setContext(this);
	}
	@Override
	protected int getChannelType(){
		return ChannelManager.ANDROID_ITOUCH_APP;
	}
	protected int getItouchAndroidChannel(){
		return ItouchAndroiChannel.itouchAndroidChannel;
	}
	@Override
	protected int getIapType(){
		return IAPManager.iaptype;
	}
	
	@Override
	protected void initJavaJni(){
		super.initJavaJni();
		// Publishes this activity and its handler in JavaJni's static fields. Every JavaJni sender
		// posts to messageHandler, so this must happen before native code calls them; the handler
		// is copied as it stands at this moment.
		JavaJni.context = this;
		JavaJni.messageHandler = this.messageHandler;
	}
	@Override
	public void exitGame(){
		// Persists the native sound flag so that the next onCreate can restore it.
		boolean issoundopen = JavaJni.getSoundOpen();
		soundsp.edit().putBoolean("issoundopen", issoundopen).commit();
		if(ItouchAndroiChannel.itouchAndroidChannel == ItouchAndroiChannel.ITOUCH_CHANNEL_CMGC){
			// On CMGC only a confirmed exit ends the session, finishes the activity and kills the
			// process; a cancel leaves the game running. Other channels end the session and then
			// use the superclass exit.
			GameInterface.exit(this, new GameInterface.GameExitCallback() {
				
				@Override
				public void onConfirmExit() {
					ItouchTotalManager.instance().endGame();
					Eggandivy_itouchActivity.this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
				
				@Override
				public void onCancelExit() {}
			});
		}else{
			ItouchTotalManager.instance().endGame();
			super.exitGame();	
		}
	}
}
