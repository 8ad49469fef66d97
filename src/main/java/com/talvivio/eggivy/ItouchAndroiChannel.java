/*
 * Channel codes, plus a mutable static field holding the current channel, which onCreate sets and
 * initSDK and exitGame read.
 */
package com.talvivio.eggivy;

public class ItouchAndroiChannel {
	public final static int ITOUCH_CHANNEL_MUBAO = 0;
	public final static int ITOUCH_CHANNEL_CMGC = 1;
	public final static int ITOUCH_CHANNEL_UNICOM = 2;
	public final static int ITOUCH_CHANNEL_CHINANET = 3;
	public static int itouchAndroidChannel = ITOUCH_CHANNEL_MUBAO;
}
