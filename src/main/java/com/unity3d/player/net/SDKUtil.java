/*
 * Two package helpers: one reports installation as Utils.getPackageInfo returning non-null, and
 * the other starts an ACTION_VIEW intent for a URL string.
 */
package com.unity3d.player.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SDKUtil
{
    public static boolean IsPackInstalled(Context context, String packageName)
    {
        return Utils.getPackageInfo(context, packageName) != null;
    }

    /**
     * Opens the URL in the device's viewer for it.
     */
    public static void OpenUrl(Context context, String url)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
