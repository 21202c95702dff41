/*
 * Lazily creates one shared instance that keeps the application context of whatever context Init
 * receives; mContext stays null until Init runs.
 */
package com.unity3d.player.net;

import android.content.Context;

/**
 * Keeps the context it is initialised with.
 */
public class AwsAnalyticsHolder
{
    private static AwsAnalyticsHolder mInstance;
    Context mContext;

    public static AwsAnalyticsHolder GetInstance()
    {
        if (mInstance == null)
            mInstance = new AwsAnalyticsHolder();
        return mInstance;
    }

    public void Init(Context context)
    {
        mContext = context.getApplicationContext();
    }
}
