/*
 * Static hooks that keep the activity given to InitActivity or init(Activity) and turn calls into
 * EventBus posts or into messages sent through UnityAndroidBridge. promote, full, OnReward and
 * OnPurcheSuccess all use that activity, so one of the init methods must run first.
 */
package com.unity3d.player.cross;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.PromoteEvent;
import com.unity3d.player.ShowAdmobBigEvent;
import com.unity3d.player.UnityAndroidBridge;

import org.greenrobot.eventbus.EventBus;

public class s {
	private static Activity mUnityActivity;
	private static int mAdCount = 0;

	public static void InitActivity(Activity activity)
	{
		mUnityActivity = activity;
	}

	public static void setDefaultBannerAdId(String bannerAdId)
	{

	}

	public static void authleadboard()
	{

	}

	public static void exit() {
		Log.d("share", "exit!");
	}

	public static void commitscore(long distance)
	{

	}

	public static void banner() {
	}

	public static void showPopWindow()
	{

	}

	public static void requestNewPopWindow()
	{

	}

	/**
	 * The log line runs on the UI thread, but the event is posted at once from the calling thread.
	 * The activity's handler is marked to run on the main thread.
	 */
	public static void promote() {
		mUnityActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("RCCCC", "promote");
			}
		});
		EventBus.getDefault().post(new PromoteEvent(""));
	}

	public static void init() {
	}

	public static void init(Activity activity) {
		mUnityActivity = activity;
	}

	public static void showleadboard()
	{

	}

	public static void setCurrentContext(Activity activity) {
	}

	public static void log(String message)
	{
		Log.e("unity", message);
	}

	public static void full()
	{
		mUnityActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("RCCCC", "FULL");
			}
		});
		EventBus.getDefault().post(new ShowAdmobBigEvent(false));
	}

	public static void reward()
	{
		// Posts the same event as full but needs no activity.
		EventBus.getDefault().post(new ShowAdmobBigEvent(false));
	}

	public static void OnReward(String obj)
	{
		// The array holds the target object name, the method name and the payload, in that order.
		UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, new Object[]{"Integration", "OnReward", obj});
	}

	public static void OnPurcheSuccess(String price)
	{
		UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, new Object[]{"Integration", "PurchaseFinished", price});
	}

	public static void requestExitCP()
	{

	}
}
