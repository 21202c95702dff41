package com.unity3d.player.net;

import android.content.Context;

import com.unity3d.player.UnityApplication;

/**
 * Keeps what the Lambda call needs: the application context and the identity pool id.
 */
public class AwsHolder
{
    private static AwsHolder mInstance;
    Context mContext;
    String mLambdaId;

    public static AwsHolder GetInstance()
    {
        if (mInstance == null)
            mInstance = new AwsHolder();
        return mInstance;
    }

    public void Init(Context context)
    {
        mContext = context.getApplicationContext();
        // The application must be a UnityApplication, or this cast throws ClassCastException.
        // mLambdaId is null until Init.
        mLambdaId = ((UnityApplication) mContext).GetLambdaId();
    }
}
