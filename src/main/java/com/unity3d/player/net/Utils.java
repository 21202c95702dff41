package com.unity3d.player.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Utils
{
    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName)
    {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }
}
