/*
 * Static bridge between native code and the Android side: the native method bodies come from
 * native code, the static fields hold shared state (context, screen size, handler, third-party
 * keys), and the Java methods either store values or post work to messageHandler. openUrl and
 * weiboLogin only build a Message and send it, so the real work runs on the thread that owns
 * messageHandler, which must be assigned before either is called.
 */
package com.talvivio.eggivy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class JavaJniLibs {
	
	public static native void weiboClose();
	public static native void weiboDisTouch();
	public static native void setVersionName(String string);
	public static native void setChannelType(int channelType);
	public static native void setIapType(int yd);
	public static native void sinaWeiboSendSuccssful();
	/**
	 * Shared by the static methods; setFlurrykey passes it to FlurryManager, so it must be set
	 * before that call.
	 */
	public static Context context = null;
	public static int width = 0;
	public static int height = 0;
	public static Handler messageHandler = null;
	public static boolean isAdMobVisibule = false;
	
	public static String SINA_WEIBO_APPKEY;
	public static String SINA_WEIBO_REDIRECT_URL;
	public static String FLURRY_KEY;
	
	/**
	 * 开启普通浏览器
	 * @param url
	 */
	public static void openUrl(String url) {		
		Message msg = new Message();
		msg.what = HanlderEnum_libs.MSG_OPEN_URL;
		Bundle b = new Bundle();
		b.putString("url", url);
		msg.setData(b);
		messageHandler.sendMessage(msg);
	}
	
	/**
	 * Only stores the values; nothing here reacts to a size change.
	 */
	public static void sendToAndroidWidthHeight(int width,int height){
		JavaJniLibs.width = width;
		JavaJniLibs.height = height;
	}

	public static void setFristTime(){
		eggandivy_android_libs.isFirstTime=true;
	}
	/**
	 * 是否截屏
	 * @param isCapture
	 * @param text
	 */
	public static void weiboLogin(boolean isCapture, String text, int weiboType) {
		Message msg = new Message();
		// Sina for weiboType 0, Tencent for any other type. The bundle keys must match what the
		// handler reads.
		if(weiboType == 0){
			msg.what = HanlderEnum_libs.MSG_WEIBO_SINA_SHOW;
		}else{
			msg.what = HanlderEnum_libs.MSG_WEIBO_TENCENT_SHOW;
		}
		Bundle b = new Bundle();
		b.putBoolean("isCapture", isCapture);
		b.putString("text", text);
		msg.setData(b);
		messageHandler.sendMessage(msg);
	}
	
	/**
	 * 设置新浪微博的APPKEY
	 * @param key
	 */
	public static void setSinaWeiboAppKey(String key){
		SINA_WEIBO_APPKEY = key;
	}

	/**
	 * 设置新浪的回调地址
	 * @param url
	 */
	public static void setSinaWeiboAppDirectUrl(String url){
		JavaJniLibs.SINA_WEIBO_REDIRECT_URL = url;
	}
	
	/**
	 * 设置Flurry key
	 * @param key
	 */
	public static void setFlurrykey(String key){
		JavaJniLibs.FLURRY_KEY = key;
		// The key is stored first, so FLURRY_KEY already holds it when startFlurry runs.
		FlurryManager.startFlurry(context);
	}
	
	/**
	 * 发送Flurry
	 * @param typeName
	 * @param key
	 * @param value
	 */
	public static void sendToFlurry(String typeName, String key, String value){
		FlurryManager.sendFlurry(typeName, key, value);
	}
}
