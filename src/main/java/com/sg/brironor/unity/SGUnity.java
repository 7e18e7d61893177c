/*
 * Wraps payment, exit and lifecycle calls for the game, passing most of them straight to an SGPay
 * helper built in the constructor. Construction also configures and initialises the shared
 * OperateCenter instance that pay4399 later uses for recharges. pay chooses between the SGPay
 * route through the inherited defaultPay and a direct OperateCenter recharge. The choice depends
 * on the requested type, config entries and the SIM id, and the SGPay route can fall back to the
 * recharge. Results reach the caller's UnityPayCallback with the purchase index.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;

import com.sg.brironor.pay.PayInfo;
import com.sg.brironor.pay.SGPay;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;

public class SGUnity extends Unity {
	protected static final String TAG = "4399";
	private SGPay sgPay;

	Activity activity;

	public SGUnity(Activity activity,UnityInitCallback callback) {
		super(activity,callback);
		sgPay = new SGPay(this,callback);
		this.activity = activity;
		// Runs after activity is assigned, because init4399 reads the app name and requested
		// orientation from it.
		initSDK();
	}

	private  void initSDK(){
		init4399();
	}

	public void showTest(String text){
		System.err.println("SGUnity_4399:"+text);
	}

	/**
	 * Resolves this package's label resource to a string; any exception, such as a label given
	 * without a resource id, is printed and yields null.
	 */
	public static synchronized String getAppName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			int labelRid = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(labelRid);
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}

	public String getConfig(String key){
		return  sgPay.getConfig(key);
	}

	public void init(){
		sgPay.init();
	}

	int payIndex;
	UnityPayCallback callback;

	private OperateCenter mOpeCenter;

	public void init4399(){
		 mOpeCenter = OperateCenter.getInstance();
		String gamekey = getBuildConfig("com.sg.brironor.unity","gamekey");

		showTest("gamekey:"+gamekey+"   name:"+getAppName(activity)+"  version：");


		// a landscape request (0, or 6 for sensor landscape) maps to the SDK's landscape value 0
		int requested = activity.getRequestedOrientation();
		int orientation = requested == 0 || requested == 6?0:1;

		// Any other requested orientation maps to 1.
		OperateCenterConfig operateCenterConfig = new OperateCenterConfig.Builder(activity)
				.setOrientation(orientation)
				.setDebugEnabled(BuildConfig.DEBUG)
				.setGameKey(gamekey)
				.build();
		mOpeCenter.setConfig(operateCenterConfig);
		mOpeCenter.init(activity);
	}

	public void pay(int payType, final int index, final UnityPayCallback payCallback){
		payIndex = index;
		callback = payCallback;
		// This local shadows the field; the field keeps the caller's payCallback. Failure or cancel
		// here reroutes to pay4399 instead of reaching the caller.
		UnityPayCallback callback = new UnityPayCallback() {
			@Override
			public void paySuccess(int index) {
				payCallback.paySuccess(index);
			}

			@Override
			public void payFail(int index, String s) {
				pay4399(index,payCallback);
			}

			@Override
			public void payCancel(int index) {
				pay4399(index,payCallback);
			}
		};

		// Type 99 takes the real type from the "value" config entry, falling back to 1 when it is
		// absent.
		if (payType == 99){
			String value = getConfig("value");
			if (value!= null ){
				payType = Integer.parseInt(value);
			}else{
				payType = 1;
			}
		}
		// A SIM id of -1 overrides every type, including a configured one, and forces the direct
		// recharge.
		if (getSimID() == -1) {
			payType = 2;
		}

		if (payType == 2){
			pay4399(index,payCallback);
		}else{
			// The fallback wrapper is used only when config "pay2" is exactly "1" and the item
			// price is not 1; with price 600 a failed SGPay payment retries via pay4399, while
			// with price 1 the failure goes straight to the caller.
			boolean pay2 = "1".equals(getConfig("pay2"));
			pay2 &= !(getPayInfos(index).price == 1);
			defaultPay(sgPay,index,pay2?callback:payCallback);
		}

	}

	public void pay4399(int index,UnityPayCallback callback){
		PayInfo payInfo = payInfos.get(index);
		// Price is integer-divided by 100 with a floor of 1: 600 gives 6, 150 gives 1, and 50 or 0
		// become 1 through the check below.
		int price = payInfo.price/100;
		if (payInfo.price < 100) {
			price = 1;
		}
		System.err.println("m4399:"+index+"     name:"+payInfo.name+"     price:"+price);
		mOpeCenter.recharge(activity, price, payInfo.name, new OperateCenter.RechargeListener() {
			@Override
			public void onFinished(boolean paid, String message) {
				// The listener reports the index passed to pay4399, and the message is forwarded
				// only on failure.
				if (paid) {
					callback.paySuccess(index);
				} else {
					callback.payFail(index, message);
				}
			}
		});
	}

	public void moreGame(){
		sgPay.moreGame();
	}

	public void exitGame(final UnityExitCallback callback){
		defaultExit(sgPay,callback);
	}

	public int getSimID(){
		return sgPay.getSimId();
	}

	public void onPause(){
		sgPay.onPause();
	}

	public void onResume(){
		sgPay.onResume();
	}

	public void resetPay(){
		sgPay.resetPay();
	}

	public void prePay(int index,int[] payedIndex){
		sgPay.prePay(index,payedIndex);
	}

	public boolean exitGameShow(){
		return true;
	}

	public String getName(){
		return "m4399";
	}
}
