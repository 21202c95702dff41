/*
 * Lazily created single instance that forwards a Unity message onto an activity's UI thread.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityAndroidBridge
{
    public static UnityAndroidBridge GetInstance()
    {
        if (mInstance == null)
            mInstance = new UnityAndroidBridge();
        return mInstance;
    }

    private UnityAndroidBridge()
    {
    }

    /**
     * objects needs three Strings: object, method and message. For example:
     * {"SelsaTecListener","onReceiveNotificationData","{}"}. Fewer than three, or a non-String,
     * throws inside the runnable on the UI thread.
     */
    public void UnitySendMessage(Activity activity, final Object[] objects)
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                UnityPlayer.UnitySendMessage(
                        (String)objects[0],
                        (String)objects[1],
                        (String)objects[2]);
            }
        });
    }

    private static UnityAndroidBridge mInstance;
}
