/*
 * Bundles an Android Context with a CrossListener so one object carries both.
 */
package com.unity3d.player;

import android.content.Context;

import com.unity3d.player.cross.CrossListener;

public class RequestAwsEvent
{
    public Context mContext;
    public CrossListener mListener;
    public RequestAwsEvent(Context context, CrossListener listener)
    {
        mContext = context;
        mListener = listener;
    }
}
