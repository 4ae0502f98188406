/*
 * Sells three fixed in-game items through the Xiaomi game-center SDK and reports each result to
 * the Unity side through U3dPlugin. initProducts fills the shared billingcode map and onCreate
 * initialises the SDK, so both must run before GalrovelPayBilling. A purchase looks up the product
 * and logs the user in. A successful login then starts a one-unit payment, and its outcome is
 * passed back as a succeeded or failed callback that carries the product code. ExitGame shows the
 * SDK's exit prompt.
 */
package com.galrovel.helper;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class GalrovelPay {

	private static String _appkey = "YOUR_APP_KEY";
	private static String _appId = "YOUR_APP_ID";
	
	/**
	 * 定义个一个HashMap存放商品列表信息
	 */
	public static HashMap<String, ProductInfo> billingcode;
	private static String PayId;

	private static String TAG = "= GalrovelPay = ";

	/**
	 * Creates a new map on every call, keyed by product code; priceStr is only stored and logged,
	 * and is never sent with the order.
	 */
	public static void initProducts() {
		billingcode = new HashMap<String, ProductInfo>();
		
		ProductInfo _sp = new ProductInfo();
		_sp.code = "coin_pack_1";
		_sp.title = "去除广告";
		_sp.dec = "去除广告";
		_sp.priceStr = "600";
		billingcode.put(_sp.code, _sp);
		
		_sp = new ProductInfo();
		_sp.code = "coin_pack_2";
		_sp.title = "复活1次";
		_sp.dec = "复活1次";
		_sp.priceStr = "100";
		billingcode.put(_sp.code, _sp);
		
		_sp = new ProductInfo();
		_sp.code = "coin_pack_3";
		_sp.title = "永久复活";
		_sp.dec = "永久复活";
		_sp.priceStr = "600";
		billingcode.put(_sp.code, _sp);
	}

	/**
	 * Passes the id and key to the SDK with the activity returned by U3dPlugin.GetActivity().
	 */
	public static void onCreate() {
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(_appId);
		appInfo.setAppKey(_appkey);
		MiCommplatform.Init(U3dPlugin.GetActivity(), appInfo);
	}

	/**
	 * 计费入口
	 */
	public static void GalrovelPayBilling(String strProduct) {
		// strProduct must be one of the codes added by initProducts, because a missing key gives
		// null and info is used at once.
		final ProductInfo info = GalrovelPay.billingcode.get(strProduct);
		GalrovelLogger.LogError(TAG, "galrovelPay ======= "+info.title+"===="+info.priceStr+"======"+info.code+"==="+ strProduct);
		Login(info);
	}

	/**
	 * 登录接口
	 */
	private static void Login(final ProductInfo info) {
		MiCommplatform.getInstance().miLogin(U3dPlugin.GetActivity(), new OnLoginProcessListener() {
					// Only success goes on to Billing. Cancel and in-progress end the flow without
					// telling Unity, while failure or any unlisted code reports a failed purchase.
					public void finishLoginProcess(int code,MiAccountInfo arg1) {
						switch (code) {
						case 0:// 成功
							String sessionId = arg1.getSessionId();
							Log.e(TAG, "登陆成功开始支付");
							Billing(info);
							break;

						case -12:// 取消登录
							Log.e(TAG, "登陆取消");
							break;
						case -102:// 登录失败
							Log.e(TAG, "登陆失败 :");
							U3dPlugin.Android_PurchaseFailedCallBack(info.code);
							break;
						case -18006:// 操作正在进行中
							Log.e(TAG, "登陆操作进行中");
							break;
						default:
							Log.e(TAG, "登陆失败 default");
							U3dPlugin.Android_PurchaseFailedCallBack(info.code);
							break;
						}
					}
				});
	}

	/**
	 * 购买接口
	 */
	private static void Billing(final ProductInfo info) {
		MiBuyInfo mBuyInfo = new MiBuyInfo();
		// The order id is the product code followed by the current time, for example coin_pack_2
		// followed by fourteen digits.
		mBuyInfo.setCpOrderId(GetCpOrderId(info.code)); // 该交易在游戏开发商的订单ID。
		mBuyInfo.setProductCode(info.code); // 商品代码
		mBuyInfo.setCount(1);
		MiCommplatform.getInstance().miUniPay(U3dPlugin.GetActivity(), mBuyInfo,
				new OnPayProcessListener() {

					// Only code 0 reports success. An in-progress result sends nothing, and
					// cancel, failure or any other code reports a failure for this product.
					public void finishPayProcess(int code) {
						switch (code) {
						case 0:// 成功
							Log.e(TAG, "商品购买，成功发放奖励：" + info.code);
							U3dPlugin.Android_PurchaseSucceededCallBack(info.code);
							break;
						case -18006:// 操作正在进行中
							Log.e(TAG, "购买商品，正在操作");
							break;
						case -18004:// 取消购买
							Log.e(TAG, "商品购买，取消");
							U3dPlugin.Android_PurchaseFailedCallBack(info.code);
							break;
						case -18003:// 购买失败
							Log.e(TAG, "商品购买，失败");
							U3dPlugin.Android_PurchaseFailedCallBack(info.code);
							break;
						default:
							Log.e(TAG, "商品购买，失败 default");
							U3dPlugin.Android_PurchaseFailedCallBack(info.code);
							break;
						};
					}
				});
	}

	/**
	 * 取得cporderid
	 */
	private static String GetCpOrderId(String code) {
		String cpOrderId = "";
		cpOrderId = code + GetDateTime();
		return cpOrderId;
	}

	/**
	 * 取得当前时间
	 */
	private static String GetDateTime() {
		// Date and time are formatted together, then the dashes and colons are removed. This
		// leaves fourteen digits in year, month, day, hour, minute, second order with no
		// separators.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
		Date curDate = new Date();
		String str = df.format(curDate);
		str = str.replace("-", "");
		str = str.replace(":", "");
		GalrovelLogger.LogError(TAG, "获取当前时间：" + str);
		return str;
	}
	
	public static void ExitGame() {
		MiCommplatform.getInstance().miAppExit(U3dPlugin.GetActivity(), new OnExitListner() {

			@Override
			public void onExit(int code) {
				// 10001: 用户确认退出
				if (10001 == code) {
					U3dPlugin.GetActivity().finish();
				}
			}
		});
	}
}
