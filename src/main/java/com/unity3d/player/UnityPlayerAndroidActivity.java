/*
 * Sets up the game's main activity. After the base setup it hands itself to s, builds a CrossAd
 * that owns the start and exit dialogs, and registers for EventBus events. It then posts startup
 * events and starts the AWS holders; any exception there is printed and skipped, so the later
 * posts still run. The start ad is promoted only after two triggers, counted by AddStep: a
 * 3-second timer and a RequestStartupEvent.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.os.Handler;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.unity3d.player.cross.CrossAd;
import com.unity3d.player.cross.s;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.net.AwsAnalyticsHolder;
import com.unity3d.player.net.AwsNotificationHolder;
import com.unity3d.player.net.AwsPinpointHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityPlayerAndroidActivity extends UnityPlayerActivity {
	private CrossAd mCrossAd;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PromoteEvent e) {
		if (mCrossAd != null)
		{
			mCrossAd.ShowStart();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ShowCrossEvent e) {
		if (mCrossAd != null)
		{
			mCrossAd.ShowStart();
		}
	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		s.InitActivity(this);
		mCrossAd = new CrossAd();
		mCrossAd.Init(this);
		// Registration comes after mCrossAd is built, so the event handlers find it set.
		EventBus.getDefault().register(this);

		EventBus.getDefault().post(new AnalyticsEvent("start", "open"));

		try {
			AwsPinpointHolder.GetInstance().Init(this);
			AwsAnalyticsHolder.GetInstance().Init(this);
			String senderId = ((UnityApplication) getApplicationContext()).GetGcmSenderId();
			AwsNotificationHolder.GetInstance().Init(this, senderId);
			AWSMobileClient.getInstance().initialize(this).execute();
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		EventBus.getDefault().post(new RequestAwsEvent((UnityApplication)getApplicationContext(), (UnityApplication)getApplicationContext()));
		EventBus.getDefault().post(new ShowAdmobBigEvent(false));

		// A Handler made with no looper uses the current thread's looper, which is the main one
		// here because onCreate runs there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AddStep();
			}
		}, 3000);
	}

	int mStep = 0;

	private void AddStep()
	{
		// The count is never reset, so any trigger after the second posts PromoteEvent again.
		mStep ++;
		if (mStep >= 2)
		{
			EventBus.getDefault().post(new PromoteEvent(""));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RequestStartupEvent event) {
		AddStep();
	}

	protected void ShowPromoteAd(AdsDb adsDb)
	{
		mCrossAd.ShowStart(adsDb);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
