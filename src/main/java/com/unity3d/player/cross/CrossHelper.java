/*
 * Keeps static references to a context, an activity and one shared CrossAd. InitCrossAds reuses
 * that CrossAd but runs its Init again, which rebuilds both dialogs for the given activity.
 */
package com.unity3d.player.cross;

import android.app.Activity;
import android.content.Context;

public class CrossHelper {
	private static Context mContext = null;
	private static Activity mActivity = null;
	private static CrossAd mCrossAd = null;

	public static void Init(Context context)
	{
		mContext = context;
	}

	public static void InitCrossAds(Activity activity)
	{
		mActivity = activity;
		if (mCrossAd == null)
		{
			mCrossAd = new CrossAd();
		}
		mCrossAd.Init(mActivity);
	}

	public static void Release(Context context) {
	}
}
