// Stand-in for the operator's statistics SDK: one pay record.
package org.cocos2dx;

public class PBPaymentInfo {
	private final String payMode;
	private final String id;
	private final float price;
	private final int coinNum;

	public PBPaymentInfo(String payMode, String id, float price, int coinNum) {
		this.payMode = payMode;
		this.id = id;
		this.price = price;
		this.coinNum = coinNum;
	}

	@Override
	public String toString() {
		return payMode + " " + id + " " + price + " " + coinNum;
	}
}
