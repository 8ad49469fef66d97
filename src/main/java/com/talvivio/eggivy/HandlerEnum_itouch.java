/*
 * Message codes that JavaJni places in Message.what for the activity's handler. They start at 1001
 * and so never overlap HanlderEnum_libs' codes 1 to 3.
 */
package com.talvivio.eggivy;

public class HandlerEnum_itouch {
	public final static int MSG_AD_SHOW_BIG = 1001;
	public final static int MSG_AD_SHOW_NORMAL = 1002;
	public final static int MSG_AD_HIDE_BIG = 1003;
	public final static int MSG_AD_HIDE_NORMAL = 1004;
	public final static int MSG_SHOW_ADMOB = 1005;
	/**
	 * Sent by setMMAppId or setMMAppKey once both values are present.
	 */
	public final static int MSG_MM_INIT = 1006;
	public final static int MSG_IAP_BUY = 1007;
	public final static int MSG_IAP_UNICOM_BUY = 1008;
	public final static int MSG_IAP_CHINANET = 1009;
	public final static int MSG_IAP_ITOUCH = 1010;
	public final static int MSG_ITOUCH_TOTAL_STARTGAME = 1011;
	public final static int MSG_ITOUCH_TOTAL_FEEDBACK = 1012;
	public final static int MSG_ITOUCH_TOTAL_REDEEM = 1013;
	public final static int MSG_TOAST_SHOW = 1014;
	public final static int MSG_ENTER_MORE_GAME = 1015;
	public final static int MSG_EXIT_GAME = 1016;
	public final static int MSG_MESSAGE_JIHUO = 1017;
}
