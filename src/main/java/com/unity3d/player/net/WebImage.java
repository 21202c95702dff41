package com.unity3d.player.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * An image that ImageUtils.downloadImage stored in the cache under its URL.
 */
public class WebImage
{
    private final String mUrl;

    public WebImage(String url)
    {
        mUrl = url;
    }

    /**
     * Null when the image was never downloaded or can't be decoded.
     */
    public Bitmap getBitmap(Context context)
    {
        // An ad may have no image URL. Returning null here avoids calling hashCode on null.
        if (mUrl == null)
            return null;
        File file = ImageUtils.CacheFile(context, mUrl);
        // Only complete downloads carry this name. A missing file is not decoded.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
