/*
 * Holds the chosen billing backend in the mutable static iaptype, which starts at 0, next to the
 * seven code constants 0 to 6 that it can take.
 */
package com.talvivio.eggivy.iap;

public class IAPManager {

	public static int iaptype = 0;

	// IAP类型
	public static final int IAP_IOS_APPLE = 0x00;
	public static final int IAP_ANDROID_91 = 0x01;
	public static final int IAP_ANDROID_MM = 0x02;
	public static final int IAP_ANDROID_CMGC = 0x03;
	public static final int IAP_ANDROID_UNICOM  = 0x04;
	public static final int IAP_ANDROID_CHINANET  = 0x05;
	public static final int IAP_ANDROID_ITOUCH = 0x06;
	
}
