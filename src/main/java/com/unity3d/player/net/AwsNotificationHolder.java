package com.unity3d.player.net;

import android.content.Context;

/**
 * Keeps the context and the GCM sender id it is initialised with.
 */
public class AwsNotificationHolder
{
    private static AwsNotificationHolder mInstance;
    Context mContext;
    String mSenderId;

    public static AwsNotificationHolder GetInstance()
    {
        if (mInstance == null)
            mInstance = new AwsNotificationHolder();
        return mInstance;
    }

    /**
     * Both fields stay null until Init. senderId is kept as given.
     */
    public void Init(Context context, String senderId)
    {
        mContext = context.getApplicationContext();
        mSenderId = senderId;
    }
}
