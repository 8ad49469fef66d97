/*
 * Runs payments through InitHelper, LoginPayHelper and NologinPayHelper, with one ITOUCHIapHandler
 * receiving every result. init creates that handler and starts the SDK with two keys read from the
 * manifest meta-data. bill wraps name, money and coin count in a ProductInfo and picks the
 * logged-in or guest helper. In either helper, payType 0 selects startAliPay and any other value
 * selects startYeePay with a button name from getPayType.
 */
package com.talvivio.eggivy.iap;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.chukong.usercenter.InitHelper;
import com.chukong.usercenter.LoginPayHelper;
import com.chukong.usercenter.NologinPayHelper;
import com.chukong.usercenter.ProductInfo;

public class ITOUCHIapManager {

	private static ITOUCHIapManager instance = null;

	private Context context;
	/**
	 * Created in init, so the no-arg Handler constructor binds it to that thread's Looper and
	 * results are handled on that thread. Calling bill before init passes null.
	 */
	private ITOUCHIapHandler handler;
	private final static int PAY_TYPE_ZHIFUBAO = 0;
	private final static int PAY_TYPE_YIBAO_CHONGZHIKA = 1;
	private final static int PAY_TYPE_YIBAO_BANK = 2;
	private final static int PAY_TYPE_YIBAO_OTHER = 3;
	/**
	 * Values 1 to 4 map to button names in getPayType, while 0 takes the startAliPay branch
	 * instead.
	 */
	private final static int PAY_TYPE_YIBAO_ALL = 4;

	private ITOUCHIapManager() {

	}

	public static ITOUCHIapManager instance() {
		if (null == instance) {
			instance = new ITOUCHIapManager();
		}
		return instance;
	}

	public void init(Activity context) {
		this.context = context;
		handler = new ITOUCHIapHandler();
		handler.setContext(context);
		InitHelper initHelper = new InitHelper(context);
		// 初始化
		initHelper.initSDK(getAppID(context, "punchboxid"), getAppID(context, "secrect_key"), handler);
		Log.i("cclog", "cclog---JalvatiaID=>" + getAppID(context, "punchboxid"));
	}

	public void bill(String payCode, String name, String money, String coinNum,int payType) {
		ProductInfo info = getProductInfo(name, money, coinNum);
		// isLogin always returns false, so every call takes unLoginBill.
		if (isLogin()) {
			loginBill(info, payType);
		} else {
			unLoginBill(info, payType);
		}

	}

	/**
	 * 登录支付
	 * 
	 * @param productInfo
	 * @param payType
	 *            0=支付宝(网页)支付 其他=易宝支付
	 */
	public void loginBill(ProductInfo productInfo, int payType) {

		// A fresh helper is made on each call, bound to the context stored by init.
		LoginPayHelper loginPayHelper = new LoginPayHelper(context);
		if (payType == PAY_TYPE_ZHIFUBAO) {
			// 支付宝(网页)支付
			loginPayHelper.startAliPay(productInfo, handler);
		} else {
			// 易宝支付
			String payButtonName = getPayType(payType);
			loginPayHelper.startYeePay(productInfo, payButtonName, handler);
		}
	}

	/**
	 * 游客支付
	 * 
	 * @param productInfo
	 * @param payType
	 *            0=支付宝(网页)支付 其他=易宝支付
	 */
	public void unLoginBill(ProductInfo productInfo, int payType) {

		// Same branching as loginBill, but through the guest helper.
		NologinPayHelper nologinPayHelper = new NologinPayHelper(context);
		if (payType == PAY_TYPE_ZHIFUBAO) {
			// 支付宝(网页)支付
			nologinPayHelper.startAliPay(productInfo, handler);
		} else {
			// 易宝支付
			String payButtonName = getPayType(payType);
			nologinPayHelper.startYeePay(productInfo, payButtonName, handler);
		}
	}

	/**
	 * 获取计费点 数值对象
	 */
	private ProductInfo getProductInfo(String name, String money, String coinNum) {
		ProductInfo productInfo = new ProductInfo();
		productInfo.setName(name);
		productInfo.setMoney(money);
		productInfo.setCoin_num(coinNum);
		return productInfo;
	}

	/**
	 * 获取易宝支付类型
	 */
	private String getPayType(int payType) {
		// Left unchanged for PAY_TYPE_YIBAO_ALL and for any value outside 1 to 4. For example,
		// payType 2 matches PAY_TYPE_YIBAO_BANK and returns CH_BANK.
		String payButtonName = "";

		// 判断
		switch (payType) {
			// 移动充值卡支付
			case PAY_TYPE_YIBAO_CHONGZHIKA :
				payButtonName = "CH_MOBILE";
				break;

			// 网银支付
			case PAY_TYPE_YIBAO_BANK :
				payButtonName = "CH_BANK";
				break;

			// 其他点卡支付
			case PAY_TYPE_YIBAO_OTHER :
				payButtonName = "CH_GAME";
				break;

			// 所有
			case PAY_TYPE_YIBAO_ALL :
				payButtonName = "";
				break;
			default :
				break;
		}
		return payButtonName;
	}

	/**
	 * 是否已经登录
	 * 
	 */
	public boolean isLogin() {
		// A fixed result, and bill relies on it to choose the helper.
		return false;
	}

	/**
	 * 获取AppId
	 */
	public String getAppID(Context context, String which) {
		String appid = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			// A missing key gives null, while a null metaData or a failed lookup is caught and
			// keeps the initial value.
			appid = metaData.getString(which);
		} catch (Exception e) {
		}
		return appid;
	}
}
