/*
 * Message codes 1 to 3, kept below the itouch codes.
 */
package com.talvivio.eggivy;

public class HanlderEnum_libs {
	public final static int MSG_WEIBO_SINA_SHOW = 1;
	public final static int MSG_WEIBO_TENCENT_SHOW = 2;
	public final static int MSG_OPEN_URL = 3;
}
