/*
 * GetInstance creates the single instance on first call, and Init stores the application context
 * of its argument, which is null until then.
 */
package com.unity3d.player.net;

import android.content.Context;

/**
 * Keeps the context it is initialised with.
 */
public class AwsPinpointHolder
{
    private static AwsPinpointHolder mInstance;
    Context mContext;

    public static AwsPinpointHolder GetInstance()
    {
        if (mInstance == null)
            mInstance = new AwsPinpointHolder();
        return mInstance;
    }

    public void Init(Context context)
    {
        mContext = context.getApplicationContext();
    }
}
