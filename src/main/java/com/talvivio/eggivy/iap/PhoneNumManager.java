/*
 * Keeps the detected SIM type in the mutable static PhoneNumtype, which starts at PHONE_NUM_NULL,
 * next to the four constants it can hold.
 */
package com.talvivio.eggivy.iap;

public class PhoneNumManager {
	//0无用户卡,1中国移动用户,2中国联通用户,3中国电信用户
	public static int PhoneNumtype=0;
	
	public static final int PHONE_NUM_NULL  = 0x00;
	public static final int PHONE_NUM_CMGC  = 0x01;
	public static final int PHONE_NUM_UNICOM = 0x02;
	public static final int PHONE_NUM_CHINANET = 0x03;
}
