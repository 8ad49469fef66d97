// Stand-in for the iTouch pay SDK's product description.
package com.chukong.usercenter;

public class ProductInfo {
	private String name;
	private String money;
	private String coinNum;

	public void setName(String name) {
		this.name = name;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setCoin_num(String coinNum) {
		this.coinNum = coinNum;
	}

	@Override
	public String toString() {
		return name + " " + money + " " + coinNum;
	}
}
